#!/usr/bin/env python3
"""Makes the AndroidX/Google AARs usable by the Maven build (run by pom.xml before compiling).

Reads target/aars.txt (the AAR files, from dependency:build-classpath), then:
- unpacks each AAR's classes.jar (and libs/*.jar) into target/classes, keeping META-INF/*.kotlin_module;
- copies each AAR's res/ to target/aar-res/ with the two fixes aapt v1 needs;
- packages the app's and the AARs' resources with aapt into target/resources.ap_ (read by Robolectric);
- compiles the R classes aapt writes for the library packages (the app's own R.java is hand-written).
Skips all of it when its inputs have not changed since the last run.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

T = 'target'
aars = [p for p in open(f'{T}/aars.txt').read().strip().split(os.pathsep) if p]
inputs = sorted(aars + [__file__, 'src/main/AndroidManifest.xml'] +
                glob.glob('src/main/res/**/*', recursive=True))
stamp = hashlib.sha1('\n'.join(f'{p}:{os.path.getmtime(p)}' for p in inputs).encode()).hexdigest()
if os.path.exists(f'{T}/android.stamp') and open(f'{T}/android.stamp').read() == stamp \
        and os.path.exists(f'{T}/classes/META-INF'):
    sys.exit(0)
for d in ('aar-res', 'r-src'):
    shutil.rmtree(f'{T}/{d}', ignore_errors=True)
os.makedirs(f'{T}/classes/META-INF', exist_ok=True)
os.makedirs(f'{T}/r-src')
for old in glob.glob(f'{T}/classes/META-INF/*.kotlin_module'):
    os.remove(old)
seen = set()


def unpack(jar, name):
    with zipfile.ZipFile(jar) as z:
        for e in z.infolist():
            n = e.filename
            if n.endswith('/') or (n.startswith('META-INF/') and not n.endswith('.kotlin_module')):
                continue
            if n.endswith('.kotlin_module') and n in seen:  # two AARs, one module name: keep both modules' maps
                n = n[:-len('.kotlin_module')] + f'_{name}.kotlin_module'
            seen.add(n)
            os.makedirs(os.path.dirname(f'{T}/classes/{n}'), exist_ok=True)
            with open(f'{T}/classes/{n}', 'wb') as out:
                out.write(z.read(e))


res_dirs, packages = [], []
for aar in aars:
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for inner in [n for n in names if n == 'classes.jar' or re.match(r'libs/.*\.jar$', n)]:
            path = f'{T}/aar-res/{name}.jar'
            os.makedirs(os.path.dirname(path), exist_ok=True)
            open(path, 'wb').write(z.read(inner))
            unpack(path, name)
            os.remove(path)
        if any(n.startswith('res/') and not n.endswith('/') for n in names):
            z.extractall(f'{T}/aar-res/{name}', [n for n in names if n.startswith('res/')])
            res_dirs.append(f'{T}/aar-res/{name}/res')
            packages.append(re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode())[1])
for values in glob.glob(f'{T}/aar-res/*/res/values*/*.xml'):
    text = open(values, encoding='utf-8').read()
    fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    fixed = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', fixed)
    if fixed != text:
        open(values, 'w', encoding='utf-8').write(fixed)

cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
for d in res_dirs:
    cmd += ['-S', d]
cmd += ['-I', '/usr/share/android-framework-res/framework-res.apk', '-J', f'{T}/r-src', '-F', f'{T}/resources.ap_',
        '--extra-packages', ':'.join(sorted(set(packages)))]
subprocess.run(cmd, check=True)
os.remove(f'{T}/r-src/cz/torvolia/lrw/R.java')
subprocess.run(['javac', '-nowarn', '-d', f'{T}/classes'] + glob.glob(f'{T}/r-src/**/R.java', recursive=True), check=True)
open(f'{T}/android.stamp', 'w').write(stamp)
