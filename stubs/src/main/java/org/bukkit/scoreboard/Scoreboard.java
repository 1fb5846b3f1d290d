// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Objectives and the score of each entry. */
public class Scoreboard {
    private final List<Objective> objectives = new ArrayList<>();
    final Map<String, Integer> scores = new LinkedHashMap<>();

    public Objective registerNewObjective(String name, String criteria, String displayName) {
        Objective objective = new Objective(this, displayName);
        objectives.add(objective);
        return objective;
    }

    public void resetScores(String entry) {
        scores.remove(entry);
    }

    public Objective getObjective(DisplaySlot slot) {
        return objectives.stream().filter(objective -> objective.getDisplaySlot() == slot).findFirst().orElse(null);
    }

    public Map<String, Integer> getScores() {
        return scores;
    }
}
