#!/usr/bin/env python3
"""The Android half of the Maven build (run by exec-maven-plugin in generate-sources).

1. Puts the classes of each AAR that maven-dependency-plugin copied to target/aar on the class path
   (target/classes, or target/test-classes for the test libraries).
2. Copies src/main/java less the files listed in build/not-compiled.txt to target/src, which
   kotlinc and javac compile.
3. Compiles src/main/res and the libraries' res with Debian's aapt against framework-res.apk:
   target/generated-sources/r holds R for the app and for each library package, and
   target/resources.ap_ the resources and src/main/assets that Robolectric reads (test_config.properties).
Library res is first copied to target/libres with the rewrites that aapt v1 needs.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
APP_PACKAGE = 'com.zenrevo.ability.charge'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
TEST_LIBS = ('monitor-', 'espresso-idling-resource-')


def stamp_ok(name, key):
    path = os.path.join(T, 'stamps', name)
    if os.path.exists(path) and open(path).read() == key:
        return True
    return False


def stamp_write(name, key):
    os.makedirs(os.path.join(T, 'stamps'), exist_ok=True)
    open(os.path.join(T, 'stamps', name), 'w').write(key)


def tree_key(*dirs):
    h = hashlib.sha1()
    for d in dirs:
        for p in sorted(glob.glob(os.path.join(d, '**'), recursive=True)):
            if os.path.isfile(p):
                st = os.stat(p)
                h.update(f'{p}:{st.st_size}:{st.st_mtime_ns}\n'.encode())
    return h.hexdigest()


def aars():
    return sorted(glob.glob(os.path.join(T, 'aar', '*.aar')))


def unpack_aars():
    # Library classes are listed in target/stamps/library-classes; any other file in target/classes was
    # compiled from the project's sources and is removed, so a file taken out of the build leaves nothing behind.
    listed = os.path.join(T, 'stamps', 'library-classes')
    library = set(open(listed).read().split('\n')) if os.path.exists(listed) else set()
    for aar in aars():
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, 'aarx', name)
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
        dest = os.path.join(T, 'test-classes' if name.startswith(TEST_LIBS) else 'classes')
        if stamp_ok('classes-' + name, dest):
            continue
        jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if n.startswith('META-INF/') and not n.startswith('META-INF/services/') \
                                and not n.endswith('.kotlin_module'):
                            continue
                        z.extract(n, dest)
                        library.add(os.path.relpath(os.path.join(dest, n), T))
        stamp_write('classes-' + name, dest)
    os.makedirs(os.path.dirname(listed), exist_ok=True)
    open(listed, 'w').write('\n'.join(sorted(library)))
    for p in glob.glob(os.path.join(T, 'classes', '**', '*'), recursive=True):
        if os.path.isfile(p) and os.path.relpath(p, T) not in library:
            os.remove(p)


def not_compiled():
    listed = set()
    path = os.path.join(ROOT, 'build', 'not-compiled.txt')
    for line in open(path, encoding='utf-8'):
        line = line.strip()
        if line and not line.startswith('#'):
            listed.add(line.split()[0])
    return listed


def mirror_sources():
    src = os.path.join(ROOT, 'src', 'main', 'java')
    out = os.path.join(T, 'src')
    skip = not_compiled()
    wanted = set()
    for p in glob.glob(os.path.join(src, '**', '*.*'), recursive=True):
        rel = os.path.relpath(p, ROOT)
        if not os.path.isfile(p) or rel in skip or not p.endswith(('.java', '.kt')):
            continue
        r = os.path.relpath(p, src)
        wanted.add(r)
        q = os.path.join(out, r)
        if os.path.exists(q) and os.path.getmtime(q) >= os.path.getmtime(p) and os.path.getsize(q) == os.path.getsize(p):
            continue
        os.makedirs(os.path.dirname(q), exist_ok=True)
        shutil.copy2(p, q)
    for p in glob.glob(os.path.join(out, '**', '*.*'), recursive=True):
        if os.path.isfile(p) and os.path.relpath(p, out) not in wanted:
            os.remove(p)


# ---- library res rewrites for aapt v1 ----
LANG = re.compile(r'^(values|drawable|layout|mipmap|color|xml)-(([a-z]{2,3})(-r[A-Z]{2})?|b\+.*)(-.*)?$')


def keep_folder(folder):
    m = re.search(r'-v(\d+)$', folder)
    if m and int(m.group(1)) > 29:
        return False
    return not LANG.match(folder)


def rewrite_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\s*format="[^"]*"', '', m.group(0)), text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    return text


def rewrite_xml(text, macros):
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'"@id/', '"@+id/', text)
    if 'android:lStar' in text:
        text = text.replace('android:lStar', 'app:lStar')
        if 'xmlns:app=' not in text:
            text = re.sub(r'(<[a-zA-Z-]+ )', r'\1xmlns:app="http://schemas.android.com/apk/res-auto" ', text, count=1)
    return text


def prepare_libres():
    dirs = []
    packages = []
    for aar in aars():
        name = os.path.basename(aar)[:-4]
        x = os.path.join(T, 'aarx', name)
        man = os.path.join(x, 'AndroidManifest.xml')
        if os.path.exists(man):
            m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
            if m and not name.startswith(TEST_LIBS):
                packages.append(m.group(1))
        res = os.path.join(x, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        out = os.path.join(T, 'libres', name)
        dirs.append(out)
        if os.path.isdir(out):
            continue
        macros = {}
        for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
        for folder in sorted(os.listdir(res)):
            if not keep_folder(folder):
                continue
            for f in os.listdir(os.path.join(res, folder)):
                p = os.path.join(res, folder, f)
                q = os.path.join(out, folder, f)
                os.makedirs(os.path.dirname(q), exist_ok=True)
                if f.endswith('.xml'):
                    text = open(p, encoding='utf-8').read()
                    if folder.startswith('values'):
                        text = rewrite_values(text, macros)
                    text = rewrite_xml(text, macros)
                    open(q, 'w', encoding='utf-8').write(text)
                else:
                    shutil.copy2(p, q)
    return dirs, sorted(set(packages))


def aapt():
    res = os.path.join(ROOT, 'src', 'main', 'res')
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    libdirs, packages = prepare_libres()
    key = tree_key(res, assets, os.path.join(T, 'aar')) + hashlib.sha1(open(manifest, 'rb').read()).hexdigest()
    rdir = os.path.join(T, 'generated-sources', 'r')
    apk = os.path.join(T, 'resources.ap_')
    if stamp_ok('aapt', key) and os.path.exists(apk):
        return
    # navigation graphs: aapt v1 has no res/navigation; NavHostFragment inflates them from res/xml.
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', rdir, '-F', apk, '-S', res, '-A', assets]
    for d in libdirs:
        cmd += ['-S', d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    app_r = os.path.join(rdir, *APP_PACKAGE.split('.'), 'R.java')
    text = re.sub(r'\s*/\*.*?\*/', '', open(app_r, encoding='utf-8').read(), flags=re.S)
    open(app_r, 'w', encoding='utf-8').write(text)
    for pkg in packages:
        if pkg == APP_PACKAGE:
            continue
        q = os.path.join(rdir, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(q), exist_ok=True)
        open(q, 'w', encoding='utf-8').write(text.replace('package ' + APP_PACKAGE + ';', 'package ' + pkg + ';', 1))
    stamp_write('aapt', key)


def test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'test_config.properties'), 'w').write(
        'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (
            os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), os.path.join(T, 'resources.ap_'), APP_PACKAGE))


if __name__ == '__main__':
    unpack_aars()
    mirror_sources()
    aapt()
    test_config()
