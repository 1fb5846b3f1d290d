/*
 * Checks deaths during a round: a dead runner becomes a catcher and reappears at Ann, a dead
 * catcher comes back where he fell, and an off-hand REVIVE item saves a runner once.
 * Cache.changeProbability is set to 0 before the start. The setup waits 32 s and then moves Ann,
 * the first catcher, to x 40, so arriving at x 40 shows where a revived catcher is sent.
 */
package de.jalritra.fangen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.jalritra.fangen.utils.Cache;
import de.jalritra.fangen.utils.FaengerManager;
import de.jalritra.fangen.utils.LuckyBlocks.Types;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DeathTest {

    @BeforeAll
    static void start() throws Exception {
        StandIn.start();
        // Set before /start so that it is already in effect when the round begins.
        Cache.changeProbability = 0;
        StandIn.run("join Ann op", "join Bob op", "join Cem op", "join Dan op", "join Eve op", "Ann /fänger Ann",
                "Ann /fänger Cem", "Ann /start");
        StandIn.seconds(32);
        StandIn.run("Ann move 40 64 0");
        StandIn.seconds(1);
    }

    @Test
    void laeuferWhoDiesBecomesFaengerAtTheFirstFaenger() {
        // 20 damage kills Bob; a second later he is a catcher at x 40 with cooked beef in slot 0.
        assertTrue(StandIn.run("Bob damage 20").contains("[Bob] died"));
        StandIn.seconds(1);
        Player bob = StandIn.player("Bob");
        assertTrue(FaengerManager.isFaenger(bob));
        assertEquals(40, bob.getLocation().getBlockX());
        assertEquals(Material.COOKED_BEEF, bob.getInventory().getItem(0).getType());
    }

    @Test
    void faengerComesBackWhereHeDied() {
        StandIn.run("Cem move 30 64 0", "Cem damage 20");
        StandIn.seconds(1);
        Player cem = StandIn.player("Cem");
        // Compares X and Y together as the text "30.0 64.0", Cem's place of death.
        assertEquals("30.0 64.0", cem.getLocation().getX() + " " + cem.getLocation().getY());
        assertTrue(FaengerManager.isFaenger(cem));
    }

    @Test
    void totemInTheOffHandSavesOnce() {
        Player dan = StandIn.player("Dan");
        dan.getInventory().setItemInOffHand(Types.REVIVE.getItemStack());
        StandIn.run("Dan move 20 64 0", "Dan damage 20");
        StandIn.seconds(1);
        // The first death with the item leaves Dan at x 20, still a runner, and empties his off
        // hand.
        assertEquals(20, dan.getLocation().getBlockX());
        assertFalse(FaengerManager.isFaenger(dan));
        assertEquals(Material.AIR, dan.getInventory().getItemInOffHand().getType());

        // With no item left, the second death sends him to Ann at x 40 as a catcher.
        StandIn.run("Dan damage 20");
        StandIn.seconds(1);
        assertEquals(40, dan.getLocation().getBlockX());
        assertTrue(FaengerManager.isFaenger(dan));
    }
}
