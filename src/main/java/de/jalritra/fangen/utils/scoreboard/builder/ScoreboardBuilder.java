/*
 * Base for a per-player sidebar whose lines are keyed by their score. The constructor creates a
 * fresh scoreboard with a dummy sidebar objective, assigns it to the player and then calls the
 * subclass's createScoreboard. setScore and removeScore keep the lines map in step with the
 * scoreboard entries, because an entry is identified by its text and not by its score.
 */
package de.jalritra.fangen.utils.scoreboard.builder;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public abstract class ScoreboardBuilder {

    protected final Scoreboard scoreboard;
    protected final Objective objective;

    // line -> entry shown on it
    private final HashMap<Integer, String> lines = new HashMap<>();

    public ScoreboardBuilder(Player player, String displayName) {
        scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        objective = scoreboard.registerNewObjective("fangen", "dummy", displayName);
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        player.setScoreboard(scoreboard);

        // Runs inside the base constructor, before any field initializers of the subclass have
        // run.
        createScoreboard();
    }

    public abstract void createScoreboard();

    public abstract void update();

    public void setScore(String content, int score) {
        String old = lines.get(score);
        // Changing the text on a score removes the old entry; otherwise it would stay visible.
        if (old != null && !old.equals(content)) scoreboard.resetScores(old);
        // One text can be shown on only one line. If "A" is on 3 and setScore("A", 5) is called,
        // key 3 is dropped, and getScore below moves "A" to 5, which leaves 3 empty.
        lines.entrySet().removeIf(entry -> entry.getKey() != score && entry.getValue().equals(content));
        lines.put(score, content);
        objective.getScore(content).setScore(score);
    }

    public void removeScore(int score) {
        // Removes the mapping and the entry that was shown; an unknown score does nothing.
        String old = lines.remove(score);
        if (old != null) scoreboard.resetScores(old);
    }
}
