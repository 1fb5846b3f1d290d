/*
 * Plays one shared round through StandIn scripts, checking the returned text and FaengerManager
 * state. Ann is op and starts the game, Bob and Dan are catchers, and Cem, Eva and Finn are
 * runners. The setup records hits made 1.5 s after the start, then waits 30 s more so that the
 * tests run after that point. All tests use the same round, so catches made in one test stay
 * visible in the others.
 */
package de.jalritra.fangen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.jalritra.fangen.utils.Cache;
import de.jalritra.fangen.utils.FaengerManager;
import de.jalritra.fangen.utils.LuckyBlocks;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CatchTest {

    /**
     * Output of the hits made before the catchers were free; it is checked in
     * otherPairingsAndHitsBeforeTheHeadStartDoNothing.
     */
    private static String beforeFree;

    @BeforeAll
    static void start() throws Exception {
        StandIn.start();
        StandIn.run("join Ann op", "Ann /settings", "Ann click 15", "Ann click 30");
        // These players join with only the whitelist bypass permission, not as op.
        for (String name : new String[]{"Bob", "Dan", "Cem", "Eva", "Finn"}) {
            StandIn.run("join " + name + " fangen.whitelist.bypass");
        }
        StandIn.run("Ann /fänger Bob", "Ann /fänger Dan", "Ann /start");
        StandIn.seconds(1.5);
        // Bob, a catcher, hits Ann, and Cem, a runner, hits Bob, both 1.5 s after the start.
        beforeFree = StandIn.run("Bob hit Ann", "Cem hit Bob");
        StandIn.seconds(30);
    }

    @Test
    void faengerCatchesLaeuferWithTeleporterTitleAndBroadcast() {
        String caught = StandIn.run("Bob hit Ann");
        // The caught runner gets a title and then becomes a catcher himself.
        assertTrue(caught.contains("[Ann] title: Fänger / Du wurdest gefangen!"), caught);
        assertTrue(caught.contains("\n| Fangen ● Ann wurde von Bob gefangen!"), caught);
        Player ann = StandIn.player("Ann");
        assertTrue(FaengerManager.isFaenger(ann));
        // The new catcher's slot 1 holds an item whose localized name is
        // fangen_faenger_teleportFirst.
        assertEquals("fangen_faenger_teleportFirst", ann.getInventory().getItem(1).getItemMeta().getLocalizedName());
    }

    @Test
    void otherPairingsAndHitsBeforeTheHeadStartDoNothing() {
        // The pairs are catcher on catcher, runner on runner and runner on catcher; each reports
        // no damage.
        String hits = StandIn.run("Bob hit Dan", "Cem hit Eva", "Cem hit Bob");
        for (String name : new String[]{"Dan", "Eva", "Bob"}) {
            assertTrue(hits.contains("[" + name + "] took no damage"), hits);
        }
        assertFalse(FaengerManager.isFaenger(StandIn.player("Eva")) || FaengerManager.isFaenger(StandIn.player("Cem")));
        // None of the early hits produced a catch message.
        assertFalse(beforeFree.contains("gefangen"), beforeFree);
    }

    @Test
    void luckyTotemSavesTheLaeuferOnceAndProtectsHimForAWhile() {
        Player finn = StandIn.player("Finn");
        finn.getInventory().setItemInOffHand(LuckyBlocks.Types.REVIVE.getItemStack());
        // With REVIVE in the off hand, the first hit does no damage.
        assertTrue(StandIn.run("Bob hit Finn").contains("[Finn] took no damage"));
        // The saving item is used up.
        assertEquals(Material.AIR, finn.getInventory().getItemInOffHand().getType());
        StandIn.seconds(1);
        // A second later Bob's hit is refused with the protection message, and Finn stays a
        // runner.
        assertTrue(StandIn.run("Bob hit Finn").contains("[Bob] | Fangen ● Der Spieler hat noch Schutzzeit!"));
        assertFalse(FaengerManager.isFaenger(finn));
        // Moves Finn's entry 10 s into the past, so after one more second the next hit catches
        // him.
        Cache.reviveCountdown.put(finn.getUniqueId(), System.currentTimeMillis() - 10_000);
        StandIn.seconds(1);
        assertTrue(StandIn.run("Bob hit Finn").contains("Finn wurde von Bob gefangen!"));
    }
}
