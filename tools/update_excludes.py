#!/usr/bin/env python3
"""Recomputes the <excludes> of maven-compiler-plugin in pom.xml.

Runs `mvn process-sources` (R classes, AAR classes and MainActivity.kt into target/), then compiles
every Java file of src/main/java and stubs/ with javac, drops the files that have errors and
compiles again, until what is left compiles. An included file cannot use an excluded one, so the
files that use a failing file drop out with it. Writes the result into pom.xml and prints, for each
excluded file, its first errors to target/excluded-errors.txt.
"""
import glob, os, re, subprocess, sys, tempfile

base = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
os.chdir(base)
subprocess.run(['mvn', '-q', '-B', 'process-sources'], check=True)
cpfile = os.path.join(tempfile.mkdtemp(), 'cp.txt')
subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.includeScope=compile',
                '-Dmdep.outputFile=' + cpfile], check=True)
cp = ['target/classes'] + [p for p in open(cpfile).read().strip().split(':') if p.endswith('.jar')]
roots = ['src/main/java', 'stubs']
files = sorted(f for r in roots for f in glob.glob(r + '/**/*.java', recursive=True))
generated = sorted(glob.glob('target/generated-sources/r/**/*.java', recursive=True))
out = tempfile.mkdtemp()
args = os.path.join(out, 'args.txt')
excluded, errors = set(), {}
while True:
    with open(args, 'w') as fh:
        fh.write('\n'.join([f for f in files if f not in excluded] + generated))
    run = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '--release', '17',
                          '-encoding', 'UTF-8', '-cp', ':'.join(cp), '-d', out, '@' + args],
                         capture_output=True, text=True)
    bad = set()
    for m in re.finditer(r'^(\S+\.java):(\d+): error: (.*)$', run.stderr, re.M):
        if m.group(1) in generated:
            sys.exit('error in generated code: ' + m.group(0))
        bad.add(m.group(1))
        errors.setdefault(m.group(1), []).append(m.group(2) + ': ' + m.group(3))
    if not bad:
        if run.returncode:
            sys.exit(run.stderr[-3000:])
        break
    excluded |= bad
names = sorted(f.split('/', 3)[3] if f.startswith('src/main/java/') else f.split('/', 1)[1] for f in excluded)
block = '\n'.join('            <exclude>%s</exclude>' % n for n in names)
pom = open('pom.xml').read()
pom = re.sub(r'(<excludes>\n).*?(\n\s*</excludes>)', lambda m: m.group(1) + block + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
with open('target/excluded-errors.txt', 'w') as fh:
    for f in sorted(errors):
        fh.write(f + '\n' + ''.join('    ' + e + '\n' for e in errors[f][:20]))
print('excluded %d of %d files' % (len(excluded), len(files)))
