/*
 * Tests lucky items from LuckyBlocks.Types in one running round where Ann and Dan are catchers and
 * Bob, Cem and Eve are runners. The items are speed, boost, flight, game mode, revive and extra
 * life, plus the teleporter and the cobweb snowball. Timed effects are ended by moving Bob's
 * Cache.time entry 31 s into the past and then letting one second pass. Changes made in one test,
 * such as the waits, carry over to the others.
 */
package de.jalritra.fangen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.jalritra.fangen.utils.Cache;
import de.jalritra.fangen.utils.LuckyBlocks.Types;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LuckyItemsTest {

    @BeforeAll
    static void start() throws Exception {
        StandIn.start();
        Cache.changeProbability = 0;
        StandIn.run("join Ann op", "join Bob op", "join Cem op", "join Dan op", "join Eve op", "Ann /fänger Ann",
                "Ann /fänger Dan", "Ann /settings", "Ann click 15", "Ann click 30", "Ann /start");
        StandIn.seconds(1.5);
    }

    @Test
    void speedBoostAndThirtySecondsFlightAndCreative() {
        Player bob = StandIn.player("Bob");
        // Cloned before setAmount(2), so the change applies only to this copy.
        ItemStack speed = Types.SPEED.getItemStack().clone();
        speed.setAmount(2);
        // The items land in slots 1 to 6 in this order, as the checks on slots 1 and 6 below
        // confirm.
        bob.getInventory().addItem(speed, Types.BOOST.getItemStack(), Types.FLYING.getItemStack(), Types.GAMEMODE.getItemStack(),
                Types.REVIVE.getItemStack(), Types.EXTRA_LIFE.getItemStack());
        StandIn.run("Bob hold 1", "Bob use", "Bob hold 2", "Bob use", "Bob hold 3", "Bob use");
        assertTrue(bob.getEffects().containsKey(PotionEffectType.SPEED));
        // Using speed takes one of the two items.
        assertEquals(1, bob.getInventory().getItem(1).getAmount());
        // The boost sets the velocity to exactly 1.5, 1, 0.
        assertEquals("1.50,1.00,0.00", bob.getVelocity().toString());
        assertTrue(bob.getAllowFlight() && bob.isFlying());
        Cache.time.replace(bob.getUniqueId(), System.currentTimeMillis() - 31_000);
        StandIn.seconds(1);
        assertFalse(bob.getAllowFlight() || bob.isFlying());

        StandIn.run("Bob hold 4", "Bob use");
        assertEquals(GameMode.CREATIVE, bob.getGameMode());
        Cache.time.replace(bob.getUniqueId(), System.currentTimeMillis() - 31_000);
        StandIn.seconds(1);
        assertEquals(GameMode.SURVIVAL, bob.getGameMode());
        // The revive item cannot be used by hand, so it stays in the inventory.
        assertTrue(StandIn.run("Bob hold 5", "Bob use").contains("[Bob] can't use that"), "the totem is kept");
        StandIn.run("Bob hold 6", "Bob use");
        // The extra life raises both health and maximum health to 22 and is used up.
        assertEquals(22, bob.getHealth());
        assertEquals(22, bob.getMaxHealth());
        assertNull(bob.getInventory().getItem(6));
    }

    @Test
    void teleporterTakesFaengerToFirstFaengerThenCoolsDown() {
        // Together with the setup wait this passes 32.5 s since the start, enough for the catchers
        // to be free.
        StandIn.seconds(31);
        StandIn.run("Ann move 40 64 0");
        StandIn.seconds(1);
        Player dan = StandIn.player("Dan");
        // Dan, a catcher, uses slot 1 and lands at Ann, the first catcher, at x 40.
        StandIn.run("Dan hold 1", "Dan use");
        assertEquals(40, dan.getLocation().getBlockX());
        // A second use answers with a 03:00 cooldown and leaves Dan at x 30.
        assertTrue(StandIn.run("Dan move 30 64 0", "Dan use").contains("Das Item hat noch einen Cooldown von 03:00 Minute(n)!"));
        assertEquals(30, dan.getLocation().getBlockX());

        Player cem = StandIn.player("Cem");
        cem.getInventory().addItem(Cache.getTeleporter());
        StandIn.run("Cem hold 1", "Cem use");
        // Cem is a runner, so the teleporter leaves him at x 5.
        assertEquals(5, cem.getLocation().getBlockX());
    }

    @Test
    void onlyTheLuckySnowballLeavesCobwebs() {
        StandIn.player("Eve").getInventory().addItem(new ItemStack(Material.SNOWBALL), Types.COBWEB.getItemStack());
        // A plain snowball leaves the block at 10 64 0 empty; the lucky one leaves a cobweb there.
        assertTrue(StandIn.run("Eve hold 1", "Eve use", "block game_world 10 64 0").endsWith("block AIR"));
        assertTrue(StandIn.run("Eve hold 2", "Eve use", "block game_world 10 64 0").endsWith("block COBWEB"));
    }
}
