// Run by gmavenplus-plugin (goal execute, phase generate-sources) with `project` and `log` bound.
// 1. every AAR in the resolved dependency tree -> target/aar/<groupId>/<artifactId>/
//    its classes.jar becomes the artifact's file on the class paths; libs/*.jar -> target/classes (test: target/test-classes)
// 0. src/main/java + stubs/<library>/ (all but stubs/shop-server), less the pom's build.excludes -> target/src-main
// 2. aapt: src/main/res + each main AAR's res/ (overlays, app first) -> target/aapt/resources.ap_
//    and R.java for the app package and every AAR package (--extra-packages) -> target/generated-sources/r
import java.util.zip.ZipFile

// -Dname=value on the mvn command line wins over the pom's <properties>
Properties props = new Properties()
props.putAll(project.properties)
props.putAll(session.userProperties)
File base = project.basedir
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aar')
File mainOut = new File(project.build.outputDirectory)
File testOut = new File(project.build.testOutputDirectory)
File rDir = new File(props['r.dir'] ?: "${target}/generated-sources/r")
File apOut = new File(props['aapt.out'] ?: "${target}/aapt")
String aapt = props['aapt.executable'] ?: 'aapt'
String frameworkRes = props['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'
File manifest = new File(base, 'src/main/AndroidManifest.xml')
File appRes = new File(base, 'src/main/res')
File appAssets = new File(base, 'src/main/assets')


// 0. the merged source root that kotlinc and javac read (the pom's <sourceDirectory>)
File srcMain = new File(target, 'src-main')
srcMain.deleteDir()
List<String> excludes = (props['build.excludes'] ?: '').split(/\s+/).findAll { it }
def excluded = { String rel -> excludes.any { java.nio.file.FileSystems.default.getPathMatcher("glob:${it}").matches(java.nio.file.Paths.get(rel)) } }
List<File> roots = [new File(base, 'src/main/java')]
roots.addAll((new File(base, 'stubs').listFiles() ?: []).findAll { it.directory && it.name != 'shop-server' }.sort())
roots.each { File root ->
    root.eachFileRecurse(groovy.io.FileType.FILES) { File f ->
        String rel = root.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
        if (root.is(roots[0]) && excluded(rel)) return
        File out = new File(srcMain, rel)
        out.parentFile.mkdirs()
        java.nio.file.Files.copy(f.toPath(), out.toPath())
    }
}
log.info("sources: ${roots.size()} roots -> ${srcMain} (${excludes.size()} exclude patterns)")

def unzip = { File zip, File dest, Closure<Boolean> accept ->
    String destPath = dest.canonicalPath + File.separator
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            if (e.directory || !accept(e.name)) return
            File out = new File(dest, e.name)
            if (!out.canonicalPath.startsWith(destPath)) throw new IllegalStateException("bad entry ${e.name} in ${zip}")
            out.parentFile.mkdirs()
            zf.getInputStream(e).withCloseable { i -> out.withOutputStream { o -> o << i } }
        }
    }
}

List<File> resDirs = []
Set<String> packages = new LinkedHashSet<>()
// project.artifacts is in Maven's resolution order (nearest first), which is also a sensible overlay priority
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File dir = new File(aarRoot, "${a.groupId}/${a.artifactId}")
    File stamp = new File(dir, ".unpacked-${a.version}")
    if (!stamp.exists()) {
        dir.deleteDir()
        unzip(a.file, dir) { true }
        stamp.text = a.file.path
    }
    boolean test = a.scope == 'test'
    File classesOut = test ? testOut : mainOut
    // classes.jar goes on the class paths as the artifact's own file: Kotlin can't read the support library's
    // nested types from unpacked class files whose InnerClasses entries were stripped, but reads them from a jar
    File classesJar = new File(dir, 'classes.jar')
    if (classesJar.file) {
        def handler = new org.apache.maven.artifact.handler.DefaultArtifactHandler('jar')
        handler.addedToClasspath = true
        a.artifactHandler = handler
        a.file = classesJar
    }
    List<File> jars = (new File(dir, 'libs').listFiles() ?: []).findAll { it.name.endsWith('.jar') }.sort()
    jars.each { j -> unzip(j, classesOut) { String n -> !n.startsWith('META-INF/') } }
    if (!test) {
        File res = new File(dir, 'res')
        if (res.directory && res.list().length > 0) resDirs << res
        def m = new File(dir, 'AndroidManifest.xml').text =~ /package\s*=\s*"([^"]+)"/
        if (m.find()) packages << m.group(1)
    }
    log.debug("aar ${a} (${a.scope}) -> ${dir}")
}

if (!new File(frameworkRes).file) {
    throw new IllegalStateException("${frameworkRes} missing: apt-get install aapt android-framework-res")
}
rDir.mkdirs(); apOut.mkdirs()
List<String> cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay',
        '-M', manifest.path, '-I', frameworkRes, '-S', appRes.path]
resDirs.each { cmd << '-S' << it.path }
if (appAssets.directory) cmd << '-A' << appAssets.path
if (packages) cmd << '--extra-packages' << packages.join(':')
cmd << '-J' << rDir.path << '-F' << new File(apOut, 'resources.ap_').path
log.info("aapt: ${resDirs.size()} AAR res dirs, R for the app + ${packages.size()} AAR packages")
log.debug(cmd.join(' '))
Process p
try {
    p = new ProcessBuilder(cmd).directory(base).redirectErrorStream(true).start()
} catch (IOException e) {
    throw new IllegalStateException("cannot run ${aapt}: apt-get install aapt android-framework-res", e)
}
String output = p.inputStream.text
int rc = p.waitFor()
if (output.trim()) (rc == 0 ? log.&debug : log.&error)(output)
if (rc != 0) throw new IllegalStateException("aapt failed with exit code ${rc}")
