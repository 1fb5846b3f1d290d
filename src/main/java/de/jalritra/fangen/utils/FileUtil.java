/*
 * Deletes a directory and everything inside it; a path that does not exist is ignored.
 */
package de.jalritra.fangen.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

public class FileUtil {

    public static void deleteDirectory(String path) {
        Path directory = Path.of(path);
        if (!Files.exists(directory)) return;
        try (Stream<Path> walk = Files.walk(directory)) {
            // Reverse order sorts every child before its parent, so each directory is already
            // empty when its turn comes. A false result from delete is ignored.
            walk.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
