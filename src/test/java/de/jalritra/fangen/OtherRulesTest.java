/*
 * Checks world rules in the lobby and during a round. Before the start, breaking, placing, damage
 * and hunger are all blocked. During the round, damage and hunger apply, but the red glass and the
 * gold block cannot be broken. A late joiner becomes a spectator catcher, swapping to the off hand
 * is refused, and a boat that is left returns to the inventory.
 */
package de.jalritra.fangen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.jalritra.fangen.utils.FaengerManager;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OtherRulesTest {

    @BeforeAll
    static void start() throws Exception {
        StandIn.start();
        StandIn.run("join Ann op", "join Bob op");
    }

    @Test
    void blocksDamageAndHungerBeforeAndAfterTheStartThenLateJoiner() {
        Player ann = StandIn.player("Ann");
        String before = StandIn.run("Ann break 3 63 3", "Ann place 3 64 3 stone", "Ann damage 5", "Ann hunger");
        // The three refusals appear in this order, and hunger leaves food at 20.
        assertTrue(before.contains("[Ann] can't break there\n[Ann] can't place there\n[Ann] took no damage"), before);
        assertEquals(20, ann.getFoodLevel());

        StandIn.run("Ann /start");
        StandIn.seconds(1.5);
        // The stone is placed at 10 63 0; breaking at -16 64 0 and at 15 63 0 leaves those blocks
        // in place.
        String after = StandIn.run("Ann break 10 63 0", "Ann place 10 63 0 stone", "Ann damage 5", "Ann hunger",
                "Ann break -16 64 0", "Ann break 15 63 0");
        assertTrue(after.contains("[Ann] health 15.0\n[Ann] | Fangen ● Du darfst die Grenze nicht abbauen!"), after);
        // Food drops from 20 to 19 once the round is running.
        assertEquals(19, ann.getFoodLevel());
        assertEquals("block STONE\nblock RED_STAINED_GLASS\nblock GOLD_BLOCK",
                StandIn.run("block game_world 10 63 0", "block game_world -16 64 0", "block game_world 15 63 0"));

        // Joins and quits are announced to the other players.
        assertTrue(StandIn.run("join Zed op").contains("[Ann] | Fangen ● >> Zed"));
        Player zed = StandIn.player("Zed");
        assertEquals("game_world SPECTATOR", zed.getWorld().getName() + " " + zed.getGameMode());
        assertTrue(FaengerManager.isFaenger(zed));
        StandIn.run("Zed boat", "Zed exit");
        // In spectator mode, leaving a boat returns no item.
        assertEquals(null, zed.getInventory().getItem(0), "only in survival");
        assertTrue(StandIn.run("quit Zed").contains("[Ann] | Fangen ● << Zed"));
        // Quitting removes Zed's catcher state.
        assertFalse(FaengerManager.isFaenger(zed));
    }

    @Test
    void offHandSwapIsRefusedAndALeftBoatComesBack() {
        assertTrue(StandIn.run("Bob swap").contains("[Bob] can't swap"));
        String inv = StandIn.run("Bob boat", "Bob exit", "Bob boat chest", "Bob exit", "Bob inv");
        // Each boat that is left returns exactly one item of its own kind.
        assertTrue(inv.contains("OAK_BOAT x1") && inv.contains("OAK_CHEST_BOAT x1"), inv);
    }
}
