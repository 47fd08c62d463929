// Android build step run inside Maven by gmavenplus (phase generate-sources). It:
//  1. unpacks every resolved AAR dependency under target/aar/ and makes its classes.jar the
//     artifact's file with a jar handler, so Maven puts it on the compile, test and run class paths;
//  2. rewrites the few things in AAR resources that aapt 1 (Debian's, Android 10) rejects;
//  3. runs aapt once over src/main/res + all AAR res -> target/resources.ap_ (binary resource apk)
//     and target/R.txt, and writes R.java for the app package and for each AAR package;
//  4. writes com/android/tools/test_config.properties so Robolectric uses that apk and manifest;
//  5. adds stubs/ (the stand-ins for outside SDKs) as a source root beside src/main/java.
// Needs: apt-get install -y aapt android-framework-res
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

File target = new File(project.build.directory)
File base = project.basedir

// Sources: src/main/java (Maven's own root) and the stand-ins in stubs/
project.addCompileSourceRoot(new File(base, 'stubs').path)
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'; jarHandler.language = 'java'; jarHandler.addedToClasspath = true

// aapt 1 (Android 10) does not read some things that AAR resources (written for aapt 2) contain:
// <id name=.../>, <macro> and an attribute listed twice in one declare-styleable. Rewrite them once, on unpack.
void normalize(File res) {
    // resources for API levels above the framework-res we link against (29) can't be linked: drop them
    res.eachDir { if ((it.name =~ /-v(\d+)/).find() && ((it.name =~ /-v(\d+)/)[0][1] as int) > 29) it.deleteDir() }
    def files = []
    res.eachFileRecurse { if (it.name.endsWith('.xml')) files << it }
    def macros = [:]
    files.findAll { it.parentFile.name.startsWith('values') }.each { f ->
        String t = f.text, o = t
        t = t.replaceAll(/<id(\s+name="[^"]*")\s*\/>/, '<item type="id"$1/>')
        t = t.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/, '<attr name="$1"')
        t = t.replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/, '<attr name="$1"')
        t = t.replaceAll(/<dimen\s+name="([^"]+)">([^<]*%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
        // attributes newer than API 29 listed in a styleable: an app attribute "android_X" keeps the R field name
        t = t.replaceAll(/<attr\s+name="android:(lStar)"\s*\/>/, '<attr name="android_$1"/>')
        t = t.replaceAll(/<macro\s+name="([^"]+)"\s*>([^<]*)<\/macro>/) { all, n, v -> macros[n] = v.trim(); '' }
        t = t.replaceAll(/(?s)<declare-styleable[^>]*>.*?<\/declare-styleable>/) { String block ->
            def seen = [] as Set
            block.replaceAll(/<attr\s+name="([^"]+)"[^>]*\/>/) { all, n -> seen.add(n) ? all : '' }
        }
        if (t != o) f.text = t
    }
    files.each { f ->
        String t = f.text, o = t
        if (!f.parentFile.name.startsWith('values')) t = t.replace('"@id/', '"@+id/')   // aapt 1: no forward @id
        for (int i = 0; i < 5 && t.contains('@macro/'); i++)
            t = t.replaceAll(/@macro\/([A-Za-z0-9_]+)/) { all, n -> macros[n] ?: all }
        if (t != o) f.text = t
    }
}

def libs = []   // [package, res dir] of AARs that carry resources
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File dir = new File(target, "aar/${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        new ZipFile(a.file).withCloseable { z ->
            z.entries().findAll { !it.directory }.each { e ->
                File f = new File(dir, e.name); f.parentFile.mkdirs()
                f.withOutputStream { it << z.getInputStream(e) }
            }
        }
        if (new File(dir, 'res').isDirectory()) normalize(new File(dir, 'res'))
    }
    File classes = new File(dir, 'classes.jar')
    def inner = new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }
    if (inner) {   // jars inside the AAR (emoji2 has libs/repackaged.jar): merge them with classes.jar
        File merged = new File(dir, 'classes-merged.jar')
        if (!merged.exists()) new java.util.zip.ZipOutputStream(merged.newOutputStream()).withCloseable { zos ->
            def seen = [] as Set
            ([classes] + inner).each { j -> new ZipFile(j).withCloseable { z -> z.entries().each { e ->
                if (!e.directory && seen.add(e.name)) { zos.putNextEntry(new java.util.zip.ZipEntry(e.name)); zos << z.getInputStream(e); zos.closeEntry() }
            } } }
        }
        classes = merged
    }
    a.file = classes
    a.artifactHandler = jarHandler
    File rtxt = new File(dir, 'R.txt')
    if (rtxt.exists() && rtxt.length() > 0) {
        def m = new File(dir, 'AndroidManifest.xml').text =~ /package\s*=\s*"([^"]+)"/
        libs << [m[0][1], new File(dir, 'res')]
    }
}

File frameworkRes = new File('/usr/share/android-framework-res/framework-res.apk')
if (!frameworkRes.exists() || ['sh', '-c', 'command -v aapt'].execute().waitFor() != 0)
    throw new RuntimeException('aapt or framework-res.apk missing: run  apt-get update && apt-get install -y aapt android-framework-res')
File gen = new File(target, 'generated-sources/r'); gen.mkdirs()
File extra = new File(target, 'aapt-extra/res/values'); extra.mkdirs()
new File(extra, 'attrs.xml').text = '<resources><attr name="android_lStar" format="float"/></resources>\n'
libs << ['', extra.parentFile]
File apk = new File(target, 'resources.ap_')
File manifest = new File(base, 'src/main/AndroidManifest.xml')
String appPkg = (manifest.text =~ /package\s*=\s*"([^"]+)"/)[0][1]
new File(target, 'aapt-java').mkdirs()
def cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', manifest.path,
           '-I', frameworkRes.path,
           '-F', apk.path, '-m', '-J', new File(target, 'aapt-java').path, '--output-text-symbols', target.path]
if (new File(base, 'src/main/res').isDirectory()) cmd += ['-S', new File(base, 'src/main/res').path]
libs.each { if (it[1].isDirectory()) cmd += ['-S', it[1].path] }
if (new File(base, 'src/main/assets').isDirectory()) cmd += ['-A', new File(base, 'src/main/assets').path]
long newest = [manifest, new File(base, 'build/android.groovy'), new File(base, 'pom.xml')]*.lastModified().max()
['src/main/res', 'src/main/assets'].each { d -> if (new File(base, d).isDirectory()) new File(base, d).eachFileRecurse { newest = Math.max(newest, it.lastModified()) } }
File stamp = new File(target, 'aapt.stamp')
String stampText = cmd.join(' ') + '\n' + newest
boolean upToDate = stamp.exists() && stamp.text == stampText && apk.exists() && new File(gen, appPkg.replace('.', '/') + '/R.java').exists()
if (!upToDate) {
    def proc = cmd.execute()
    def out = new StringBuilder(); proc.consumeProcessOutput(out, out)
    int rc = proc.waitFor()
    new File(target, 'aapt.log').text = cmd.join(' ') + '\n' + out
    if (rc != 0) throw new RuntimeException("aapt failed (exit ${rc}), see target/aapt.log:\n" + out.toString().readLines().take(30).join('\n'))

    // R classes from aapt's R.txt: the app's R gets every symbol (final, like AGP's app R); each library's
    // R gets only the names in that library's own R.txt (its ids are the app's, so they match the apk).
    def decls = [:].withDefault { [:] }
    new File(target, 'R.txt').eachLine { l ->
        def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
        if (m) decls[m[0][2]][m[0][3]] = "public static final ${m[0][1]} ${m[0][3]} = ${m[0][4]};"
    }
    def writeR = { String pkg, Set only ->
        def sb = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
        decls.each { type, fields ->
            def keep = only == null ? fields : fields.findAll { only.contains(type + ' ' + it.key) }
            if (keep) { sb << "  public static final class ${type} {\n"; keep.values().each { sb << '    ' << it << '\n' }; sb << '  }\n' }
        }
        File f = new File(gen, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs(); f.text = sb.append('}\n').toString()
    }
    gen.deleteDir(); gen.mkdirs()
    writeR(appPkg, null)
    libs.findAll { it[0] && it[0] != appPkg }.groupBy { it[0] }.each { pkg, ls ->
        Set names = [] as Set
        ls.each { new File(it[1].parentFile, 'R.txt').eachLine { l -> def p = l.split(' '); if (p.length > 2) names << p[1] + ' ' + p[2] } }
        writeR(pkg, names)
    }
    stamp.text = stampText
}
project.addCompileSourceRoot(gen.path)

// Robolectric "build system API": binary resources from the apk
File tc = new File(target, 'generated-test-resources/robolectric')
new File(tc, 'com/android/tools').mkdirs()
new File(tc, 'com/android/tools/test_config.properties').text =
    "android_merged_manifest=${manifest.absolutePath}\nandroid_resource_apk=${apk.absolutePath}\nandroid_custom_package=${appPkg}\n"
project.addTestResource(new org.apache.maven.model.Resource(directory: tc.path))
log.info("android: ${project.artifacts.count { it.type == 'aar' }} AARs on the class path, aapt ${upToDate ? 'up to date' : 'ran'}: ${apk.name}, R for ${appPkg} + ${libs.collect { it[0] }.findAll { it && it != appPkg }.unique().size()} library packages")
