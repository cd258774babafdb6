// Stand-in for the app's backend: the files it ships, served beside the uploads.
package backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

final class FilesHandlers {

    private FilesHandlers() {
    }

    /**
     * Each file of stubs/server/files at url() + "uploads/" + its name: placeholder.png (a small
     * plain PNG) and silence.wav (4 s of silence), the media of sample blocks, so none comes from
     * outside.
     */
    static void register(Backend b) {
        serve(b, "placeholder.png", "image/png");
        serve(b, "silence.wav", "audio/wav");
    }

    private static void serve(Backend b, String name, String type) {
        Path file = Paths.get("stubs/server/files", name);
        try {
            b.uploads.put(name, Files.readAllBytes(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.uploadTypes.put(name, type);
    }
}
