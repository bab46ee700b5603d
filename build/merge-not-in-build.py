#!/usr/bin/env python3
"""git merge driver for build/not-in-build.txt: a file leaves the list when either side takes it out."""
import sys
base, ours, theirs = (set(l.strip() for l in open(p) if l.strip()) for p in sys.argv[1:4])
keep = (ours & theirs) | (ours - base) | (theirs - base)
open(sys.argv[2], 'w').write(''.join(l + '\n' for l in sorted(keep)))
