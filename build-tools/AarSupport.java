// Single-file Java program (run as `java build-tools/AarSupport.java ...`, JDK 11+; no deps).
// Called by the pom (maven-antrun-plugin, generate-sources) after maven-dependency-plugin has
// copied the .aar files to target/aars/{main,test}. It
//  1. unzips each AAR to target/aars/unpacked/<name>/ and its classes.jar (+ libs/*.jar) into
//     target/classes (main AARs) or target/test-classes (test AARs), so that javac, kotlinc and
//     surefire see them (Maven never puts .aar on a class path);
//  2. copies the AARs' res/ folders, rewriting aapt2-only syntax for Debian's aapt (aapt1);
//  3. runs aapt: app res first, then library res with --auto-add-overlay; R.java for the app
//     package plus --extra-packages for every library that has an R.txt; resources.ap_;
//  4. strips the javadoc from the generated R.java copies (2 MB each) to keep javac fast;
//  5. writes com/android/tools/test_config.properties for Robolectric onto the test class path.
// Usage: java AarSupport.java <basedir> <build-dir> <app-package> <framework-res.apk> [<R package>:<extra R packages>...]
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarSupport {
    /**
     * Arguments are taken by position: a[0] is the project dir, a[1] the build dir, a[2] the app
     * package, an optional a[3] the framework-res.apk and an optional a[4] the colon-separated R
     * package list; a missing a[3] falls back to the Debian package path. The steps run in a fixed
     * order: clear old outputs, pin ids in src/main/res, unpack AARs while building the aapt
     * command, run aapt, then patch resources.ap_, strip R.java and write the test config.
     */
    public static void main(String[] a) throws Exception {
        Path base = Paths.get(a[0]).toAbsolutePath(), out = Paths.get(a[1]).toAbsolutePath();
        String appPackage = a[2];
        Path framework = Paths.get(a.length > 3 ? a[3] : "/usr/share/android-framework-res/framework-res.apk");
        // fail exits the JVM with status 1, so a missing framework stops the run before any output
        // is deleted.
        if (!Files.isRegularFile(framework))
            fail(framework + " missing: apt-get install -y aapt android-framework-res");

        Path unpacked = out.resolve("aars/unpacked"), work = out.resolve("aapt");
        Path gen = out.resolve("generated-sources/aapt"), libRes = work.resolve("lib-res");
        // Outputs from the previous run are removed, so res copies or R classes of an AAR that is
        // no longer a dependency do not linger; target/classes is not cleared here, and unzip
        // overwrites what it finds there.
        deleteTree(unpacked); deleteTree(work); deleteTree(gen);
        Files.createDirectories(libRes); Files.createDirectories(gen);

        // This must come before aapt: it writes values/public.xml and values/ids.xml into
        // src/main/res, the first -S directory.
        writePublicXml(base);
        // -f overwrites old outputs and -m puts R.java under package folders in -J. Each library
        // res dir is appended after the app's as a further -S, and --auto-add-overlay lets those
        // later dirs add resources the app does not define.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        List<String> libPackages = new ArrayList<>();
        // main AARs are handled before test AARs, and list sorts the files, so the unpack order
        // and the -S order are stable between runs.
        for (String scope : List.of("main", "test")) {
            Path classesDir = out.resolve(scope.equals("main") ? "classes" : "test-classes");
            for (Path aar : list(out.resolve("aars/" + scope), ".aar")) {
                // For example, core-1.3.0.aar gives the name core-1.3.0, used for both the unpack
                // dir and the lib-res copy.
                String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
                Path dir = unpacked.resolve(scope).resolve(name);
                unzip(aar, dir);
                // Every jar is extracted into the same class dir with REPLACE_EXISTING, so a class
                // found in two AARs comes from the one sorted later. Only an AAR whose name
                // without .aar ends in arouter-api has its classes rewritten.
                for (Path jar : jarsOf(dir)) unzip(jar, classesDir, name.endsWith("arouter-api"));
                // Test AARs add classes only; their res and R packages are not given to aapt.
                if (!scope.equals("main")) continue;
                Path manifest = dir.resolve("AndroidManifest.xml"), rtxt = dir.resolve("R.txt");
                // A missing manifest is matched as an empty string, so find fails and the library
                // adds no R package.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(
                        Files.exists(manifest) ? Files.readString(manifest) : "");
                // A library gets an R class only when it has a package attribute, a non-empty
                // R.txt and a package other than the app's; an empty R.txt means it declares no
                // resources.
                if (m.find() && Files.exists(rtxt) && Files.size(rtxt) > 0 && !m.group(1).equals(appPackage))
                    libPackages.add(m.group(1));
                Path res = dir.resolve("res");
                // list with an empty suffix matches every entry, so this just tests that res is
                // not an empty directory.
                if (Files.isDirectory(res) && !list(res, "").isEmpty()) {
                    copyFixed(res, libRes.resolve(name));
                    cmd.addAll(List.of("-S", libRes.resolve(name).toString()));
                }
            }
        }
        Path assets = base.resolve("src/main/assets");
        // Debian's aapt refuses asset names with non-ASCII characters (e.g. ijpegdoc/检测报告模板-中文.docx):
        // aapt gets a copy of the others, and these are added to resources.ap_ afterwards.
        List<Path> wideNamed = new ArrayList<>();
        if (Files.isDirectory(assets)) {
            Path asciiAssets = work.resolve("assets");
            try (Stream<Path> s = Files.walk(assets)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path rel = assets.relativize(f), copy = asciiAssets.resolve(rel.toString());
                    // The test runs on the path relative to assets, so a non-ASCII folder name
                    // also sets the file aside. Such files are never copied for aapt.
                    if (!rel.toString().chars().allMatch(c -> c < 0x80)) { wideNamed.add(rel); continue; }
                    Files.createDirectories(copy.getParent());
                    Files.copy(f, copy);
                }
            }
            // With no such files, aapt reads the original assets dir, and the partial copy is not
            // used.
            cmd.addAll(List.of("-A", (wideNamed.isEmpty() ? assets : asciiAssets).toString()));
        }
        // --output-text-symbols writes the merged R.txt into the aapt work dir, and -F names the
        // package that the later steps and the test config point to.
        cmd.addAll(List.of("-I", framework.toString(), "-J", gen.toString(),
                "--output-text-symbols", work.toString(), "-F", work.resolve("resources.ap_").toString()));
        // The app's hand-written R classes stay; aapt writes the R classes the code imports and the tree lacks.
        List<String> rPackages = a.length > 4 ? List.of(a[4].split(":")) : List.of();
        // The first listed package replaces the manifest package for the app's R class. For
        // example, a:b:c gives --custom-package a and appends b and c to the library packages.
        if (!rPackages.isEmpty()) cmd.addAll(List.of("--custom-package", rPackages.get(0)));
        // Math.min keeps this valid for an empty list: subList(0, 0) adds nothing.
        libPackages.addAll(rPackages.subList(Math.min(1, rPackages.size()), rPackages.size()));
        if (!libPackages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", libPackages)));
        Process p;
        try {
            // inheritIO sends aapt's output and errors straight to the build log.
            p = new ProcessBuilder(cmd).inheritIO().start();
        } catch (IOException e) {
            // fail never returns because it calls System.exit. The throw only lets the compiler
            // see that p is always assigned after the try.
            throw fail("cannot run aapt (" + e.getMessage() + "): apt-get install -y aapt android-framework-res");
        }
        // A nonzero exit reports the full command line, so the failing aapt call can be rerun by
        // hand.
        if (p.waitFor() != 0) fail("aapt failed: " + String.join(" ", cmd));
        if (!wideNamed.isEmpty()) {
            // The ap_ file is opened as a zip file system, and closing it writes the added entries
            // back. The (ClassLoader) null cast picks the Path-and-ClassLoader overload of
            // newFileSystem.
            try (FileSystem apk = FileSystems.newFileSystem(work.resolve("resources.ap_"), (ClassLoader) null)) {
                for (Path rel : wideNamed) {
                    // Zip entry names always use '/', so the platform separator in the relative
                    // path is replaced.
                    Path entry = apk.getPath("assets/" + rel.toString().replace(File.separatorChar, '/'));
                    // Files.copy without options throws if the entry exists. aapt never saw these
                    // files, so it cannot have written them.
                    Files.createDirectories(entry.getParent());
                    Files.copy(assets.resolve(rel), entry);
                }
            }
        }

        Pattern comment = Pattern.compile("/\\*.*?\\*/", Pattern.DOTALL), blank = Pattern.compile("\n\\s*\n");
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path r : s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                // Comments go first, because removing them is what leaves the runs of blank lines.
                String src = comment.matcher(Files.readString(r)).replaceAll("");
                Files.writeString(r, blank.matcher(src).replaceAll("\n"));
            }
        }
        // The file goes into test-classes no matter which AARs were found, so it is on the test
        // class path.
        Path cfg = out.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Both paths are absolute, because base and out were made absolute at the start.
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + work.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPackage + "\n");
        // The count includes the extra packages given on the command line.
        System.out.println("[aar-support] " + libPackages.size() + " library R packages, "
                + work.resolve("resources.ap_"));
    }

    // Pins the ids of the hand-written R classes (src/main/java/**/R.java) so that aapt gives the same
    // numbers: every id (declared in ids.xml), and each other resource that src/main/res defines.
    // attr and styleable can't be pinned (aapt numbers attr from 0x7f01).
    static void writePublicXml(Path base) throws IOException {
        // Ids are collected per type as name to value. TreeMap keeps types and names sorted, so
        // the generated XML comes out the same from run to run.
        Path java = base.resolve("src/main/java"), res = base.resolve("src/main/res");
        TreeMap<String, TreeMap<String, Integer>> pins = new TreeMap<>();
        // A class's body runs to the next class: the constructor's closing brace comes before the
        // static block of com.dalvitro.settingmodule.R.
        Pattern cls = Pattern.compile("static final class (\\w+) \\{(.*?)(?=static final class|\\z)", Pattern.DOTALL);
        // Values given in a static block (name = value;) count as well as initialised fields.
        Pattern field = Pattern.compile("(?:int )?(\\w+) = (0x[0-9a-fA-F]+|\\d+);");
        // Every R.java under src/main/java is read. If two files give the same type and name, the
        // one walked later sets the value.
        try (Stream<Path> s = Files.walk(java)) {
            for (Path r : s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                Matcher m = cls.matcher(Files.readString(r));
                while (m.find()) {
                    // attr and styleable classes are skipped, as the method comment explains.
                    if (m.group(1).equals("attr") || m.group(1).equals("styleable")) continue;
                    Matcher f = field.matcher(m.group(2));
                    while (f.find()) pins.computeIfAbsent(m.group(1), k -> new TreeMap<>()).put(f.group(1), Integer.decode(f.group(2)));
                }
            }
        }
        // Entries have the form type/name, such as layout/activity_main or string/app_name,
        // matching R class and field names.
        Set<String> defined = new HashSet<>();
        Pattern value = Pattern.compile("<(string|color|dimen|bool|integer|style|array|string-array|integer-array|item type=\"(\\w+)\"|item)\\s+name=\"([^\"]+)\"");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // The qualifier is cut at the first '-', so drawable-xhdpi becomes drawable and
                // values-zh becomes values.
                String dir = f.getParent().getFileName().toString().split("-")[0], name = f.getFileName().toString();
                // The files this method writes are skipped, so a previous run's output does not
                // count as a definition.
                if (name.equals("public.xml") || name.equals("ids.xml")) continue;
                // Outside values, a file defines one resource named by its file name up to the
                // first dot, so ic_back.9.png gives drawable/ic_back.
                if (!dir.equals("values")) { defined.add(dir + "/" + name.substring(0, name.indexOf('.'))); continue; }
                Matcher m = value.matcher(Files.readString(f));
                while (m.find()) {
                    // An explicit item type wins, and both typed arrays count as array. For
                    // example, <item type="dimen" name="gap"> gives dimen/gap and <string-array
                    // name="units"> gives array/units.
                    String t = m.group(2) != null ? m.group(2) : m.group(1).replace("string-array", "array").replace("integer-array", "array");
                    // Dots become underscores as in R field names: a style named Theme.App gives
                    // style/Theme_App.
                    defined.add(t + "/" + m.group(3).replace('.', '_'));
                }
            }
        }
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Written by build-tools/AarSupport.java from the hand-written R classes. -->\n<resources>\n");
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Written by build-tools/AarSupport.java from the hand-written R classes. -->\n<resources>\n");
        // Each pinned id is both declared in ids.xml and pinned in public.xml. Other types are
        // pinned only when src/main/res defines them; otherwise they are skipped, since aapt would
        // reject a public entry with nothing behind it.
        pins.forEach((type, names) -> names.forEach((n, id) -> {
            if (type.equals("id")) ids.append("    <item type=\"id\" name=\"").append(n).append("\"/>\n");
            else if (!defined.contains(type + "/" + n)) return;
            pub.append("    <public type=\"").append(type).append("\" name=\"").append(n)
                    .append("\" id=\"0x").append(Integer.toHexString(id)).append("\"/>\n");
        }));
        // The values directory is created in case the res tree has none.
        Files.createDirectories(res.resolve("values"));
        Files.writeString(res.resolve("values/public.xml"), pub.append("</resources>\n"));
        Files.writeString(res.resolve("values/ids.xml"), ids.append("</resources>\n"));
    }

    // aapt2 accepts these, aapt1 does not.
    static String fixValues(String x) {
        // A bare <id name="x"/> becomes <item type="id" name="x"/>.
        x = x.replace("<id name=", "<item type=\"id\" name=");
        // This handles format written before the name; the next line handles it after. For
        // example, <attr name="android:textSize" format="dimension"/> becomes <attr
        // name="android:textSize"/>.
        x = x.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
        return x.replaceAll("(<attr name=\"android:[^\"]*\") format=\"[^\"]*\"", "$1");
    }

    static void copyFixed(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            // Files.walk lists a directory before its contents, starting with from itself, so each
            // target folder exists before its files are copied.
            for (Path f : s.collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) { Files.createDirectories(t); continue; }
                // Non-XML files, such as images, are copied byte for byte.
                if (!f.toString().endsWith(".xml")) { Files.copy(f, t); continue; }
                String x = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                // Files in values* folders get the attr and id fixes. Any other XML has each "@id/
                // reference turned into "@+id/, so aapt creates the id where it is used.
                x = f.getParent().getFileName().toString().startsWith("values")
                        ? fixValues(x) : x.replace("\"@id/", "\"@+id/");
                Files.write(t, x.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * classes.jar comes first, then the jars in libs sorted by name. An AAR with neither gives an
     * empty list.
     */
    static List<Path> jarsOf(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) jars.addAll(list(dir.resolve("libs"), ".jar"));
        return jars;
    }

    /**
     * Without the flag, every entry is copied unchanged.
     */
    static void unzip(Path zip, Path dest) throws IOException { unzip(zip, dest, false); }

    // ARouter's classes name android.support.v4 (ActivityCompat, Fragment): point them at AndroidX,
    // as the jetifier does, by rewriting the class files' constant pools.
    static final String[][] JETIFY = {{"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"}};

    /**
     * The class file is copied field by field up to the end of the constant pool: magic, minor and
     * major version, then the pool count n. Entries are indexed 1 to n-1. Only Utf8 entries, tag
     * 1, are changed, by substring replace, so a descriptor such as
     * Landroid/support/v4/app/Fragment; is rewritten as well. The bytes after the pool are copied
     * untouched. Pool indices stay the same, so references from the rest of the file remain valid
     * even though string lengths change.
     */
    static byte[] jetify(byte[] c) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bo);
        out.writeInt(in.readInt()); out.writeShort(in.readUnsignedShort()); out.writeShort(in.readUnsignedShort());
        int n = in.readUnsignedShort();
        out.writeShort(n);
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            if (tag == 1) {
                // readUTF and writeUTF use the two-byte length and modified UTF-8 that class-file
                // Utf8 entries use.
                String s = in.readUTF();
                for (String[] m : JETIFY) s = s.replace(m[0], m[1]);
                out.writeUTF(s);
            } else {
                // The sizes follow the class-file format: Long and Double take 8 bytes,
                // MethodHandle 3; Class, String, MethodType, Module and Package take 2; all other
                // tags take 4.
                int len = tag == 5 || tag == 6 ? 8 : tag == 15 ? 3 : tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 2 : 4;
                byte[] b = new byte[len];
                in.readFully(b);
                out.write(b);
                // A Long or Double uses two pool slots, so the next index is skipped.
                if (tag == 5 || tag == 6) i++;
            }
        }
        in.transferTo(out);
        return bo.toByteArray();
    }

    static void unzip(Path zip, Path dest, boolean jetify) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Each jar's manifest is skipped, so none of them ends up in the class output.
                if (e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path t = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dest, such as ../x, stops the run with an
                // IOException.
                if (!t.startsWith(dest)) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(t); continue; }
                Files.createDirectories(t.getParent());
                // readAllBytes on a ZipInputStream reads only to the end of the current entry, so
                // the loop goes on with the next one.
                if (jetify && e.getName().endsWith(".class")) Files.write(t, jetify(in.readAllBytes()));
                else Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * A missing directory gives an empty list, an empty suffix matches every entry, and the result
     * is sorted so callers see a stable order.
     */
    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(f -> f.getFileName().toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    /**
     * In reverse order a path sorts after its contents, so files and subfolders are deleted before
     * the folder holding them.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    /**
     * The return is never reached, since System.exit ends the JVM first. The return type lets
     * callers write throw fail(...) where the compiler needs the code path to end.
     */
    static RuntimeException fail(String msg) {
        System.err.println("[aar-support] ERROR " + msg);
        System.exit(1);
        return new RuntimeException(msg);
    }
}
