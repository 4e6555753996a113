/*
 * Unpacks the project's AAR dependencies for JVM tests. For each AAR, explode merges its jar
 * classes into the main or test class folder, adds its res folder to one shared aapt command and
 * collects its manifest package. Only after both explode calls does main append the output and
 * --extra-packages arguments, because the package list is complete only then. aapt's R sources and
 * resource package then feed a Robolectric properties file.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin): explodes the AARs that copy-dependencies put in
 * target/aar-main and target/aar-test, puts their classes on the class paths, links all resources
 * with Debian's aapt into R classes and a resource apk, and writes Robolectric's test_config.properties.
 * Arguments: project dir, path of framework-res.apk.
 */
public class PrepareAndroid {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath(), target = base.resolve("target");
        // The project's res is the first -S, so it wins clashes with the AAR folders added later.
        // --auto-add-overlay lets those folders bring in resources the project lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", args[1],
                "-S", base.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>();
        // Main and test AARs unpack into the same target/aar, so an AAR present in both scopes
        // lands in one folder.
        explode(target.resolve("aar-main"), target.resolve("classes"), target.resolve("aar"), cmd, packages);
        explode(target.resolve("aar-test"), target.resolve("test-classes"), target.resolve("aar"), cmd, packages);
        Path rDir = target.resolve("generated-sources/r"), apk = target.resolve("resources.ap_");
        Files.createDirectories(rDir);
        // Packages are joined with ':', e.g. a.b and c.d give a.b:c.d, and aapt writes an R class
        // for each of them.
        cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString(), "-J", rDir.toString(),
                "--extra-packages", String.join(":", packages), "-F", apk.toString()));
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit ends the build with the full command in the message, before any
        // properties are written.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed: " + cmd);
        // Robolectric looks this file up on the test class path, so it goes into test-classes.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
        p.setProperty("android_resource_apk", apk.toString());
        p.setProperty("android_custom_package", "com.garlatro.shows");
        try (Writer w = Files.newBufferedWriter(config)) {
            p.store(w, null);
        }
    }

    /** Unzips each AAR, copies its jars' classes into classesDir and adds its resources to aapt's call. */
    static void explode(Path aarDir, Path classesDir, Path outDir, List<String> cmd, List<String> packages) throws IOException {
        if (!Files.isDirectory(aarDir)) return;
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(aarDir, "*.aar")) {
            for (Path aar : aars) {
                // The folder is the file name without ".aar", e.g. lib-1.0.aar unpacks into
                // target/aar/lib-1.0.
                Path dir = outDir.resolve(aar.getFileName().toString().replace(".aar", ""));
                unzip(Files.newInputStream(aar), dir);
                if (Files.exists(dir.resolve("classes.jar"))) unzip(Files.newInputStream(dir.resolve("classes.jar")), classesDir);
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (DirectoryStream<Path> jars = Files.newDirectoryStream(libs, "*.jar")) {
                        for (Path jar : jars) unzip(Files.newInputStream(jar), classesDir);
                    }
                }
                Path res = dir.resolve("res");
                // An AAR without res gives classes only: continue skips its package and its -S
                // argument.
                if (!Files.isDirectory(res)) continue;
                try (var files = Files.walk(res)) {
                    for (Path f : (Iterable<Path>) files.filter(f -> f.getParent().getFileName().toString().startsWith("values"))::iterator) {
                        // aapt v1 reads <item type="id"> where aapt2 also takes <id>
                        String xml = Files.readString(f);
                        // Only self-closing id tags change, e.g. <id name="tab" /> becomes <item
                        // type="id" name="tab"/>.
                        Files.writeString(f, xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>"));
                    }
                }
                // The first package="..." in the AAR's manifest is collected. A manifest without
                // one adds no package, yet its res still goes to aapt.
                Matcher m = pkg.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
                cmd.addAll(List.of("-S", res.toString()));
            }
        }
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // normalize plus startsWith drops any entry whose name leads outside dir, such as
                // ../x. Directory entries are skipped because each file's parent folders are
                // created before it is copied.
                if (e.isDirectory() || !out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                // Files.copy stops at the end of the current entry, so the loop continues with the
                // next one.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
