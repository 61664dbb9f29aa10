"""Works out build/left-out.txt: compiles the first commit's files under src/main/java with the
stand-ins in stubs/ and R, leaves out each file that has an error (a stand-in too, while what it
uses is out), and compiles again until the rest
compile; each left-out file keeps its first error as the reason. Run `mvn -q compile` first
(it unpacks the AARs and writes R and target/cp.txt is written by
`mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt`).
Usage: python3 build/leftout.py"""
import pathlib, re, subprocess, tempfile

root = pathlib.Path(__file__).resolve().parent.parent
src = root / 'src/main/java'
cp = str(root / 'target/aar-classes') + ':' + (root / 'target/cp.txt').read_text().strip()
stubs = root / 'stubs'
extra = [str(p) for p in (root / 'target/generated-sources/r').rglob('*.java')]
files = {str(p.relative_to(src)) for p in src.rglob('*.java')}
files |= {str(p.relative_to(stubs)) for p in stubs.rglob('*.java')}
out, reasons = set(), {}
err = re.compile(r'^(/\S+\.java):\d+: error: (.*)$')
while True:
    todo = sorted(files - out)
    with tempfile.TemporaryDirectory() as d:
        args = pathlib.Path(d) / 'files'
        args.write_text('\n'.join([str(src / f if (src / f).exists() else stubs / f) for f in todo] + extra))
        r = subprocess.run(['javac', '-d', d, '-cp', cp, '-sourcepath', '', '-proc:none', '-nowarn',
                            '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW',
                            '@' + str(args)], capture_output=True, text=True)
    lines = r.stdout.splitlines() + r.stderr.splitlines()
    bad = {}
    for i, l in enumerate(lines):
        m = err.match(l)
        if not m:
            continue
        p = pathlib.Path(m.group(1))
        msg = m.group(2)
        for k in lines[i + 1:i + 5]:
            if k.strip().startswith('symbol:'):
                msg += ' (' + k.strip() + ')'
                break
        try:
            rel = str(p.relative_to(src if p.is_relative_to(src) else stubs))
        except ValueError:
            raise SystemExit('an error in R: ' + l)
        bad.setdefault(rel, msg)
    if not bad:
        if r.returncode != 0:
            raise SystemExit('\n'.join(lines[-20:]))
        break
    print(len(bad), 'more left out')
    out |= bad.keys()
    reasons.update(bad)
(root / 'build/left-out.txt').write_text(''.join('%s  %s\n' % (f, reasons[f]) for f in sorted(out)))
print(len(out), 'left out,', len(files) - len(out), 'in the build')
