// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package org.bukkit.scoreboard;

public class Score {
    private final Scoreboard scoreboard;
    private final String entry;

    Score(Scoreboard scoreboard, String entry) {
        this.scoreboard = scoreboard;
        this.entry = entry;
    }

    public void setScore(int score) {
        scoreboard.scores.put(entry, score);
    }

    public int getScore() {
        return scoreboard.scores.getOrDefault(entry, 0);
    }
}
