#!/usr/bin/env python3
"""Lists the layout faults that can be seen without running a screen, one line each:
  no-orientation  a LinearLayout with two or more children and no orientation (RadioGroup's is vertical)
  match-ahead     a child that is match_parent along its LinearLayout's axis, without a weight, ahead
                  of others (they get 0 px)
  unplaced-KIND   three or more shown children of a frame, relative or constraint layout with no place
                  (no gravity, margin, rule or constraint): they lie on top of each other
Hits are hints: overlays that code switches (error views, empty states) are meant to stack.
Usage: python3 build/layout_scan.py [src/main/res/layout]"""
import glob
import os
import sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
P = '{http://schemas.android.com/apk/res-auto}'
MARGINS = ('layout_width', 'layout_height', 'layout_margin', 'layout_marginTop', 'layout_marginBottom',
           'layout_marginStart', 'layout_marginEnd', 'layout_marginLeft', 'layout_marginRight',
           'layout_weight', 'layout_gravity')


def short(tag):
    return tag.split('.')[-1]


def kind(tag):
    name = short(tag)
    if name in ('RadioGroup', 'TableRow') or name.endswith('LinearLayout') or name == 'LinearLayoutCompat':
        return 'linear'
    if 'Constraint' in name:
        return 'constraint'
    if 'Relative' in name:
        return 'relative'
    if 'Frame' in name or 'CardView' in name or 'Coordinator' in name:
        return 'frame'
    return None


def placed(child, kind_of_parent):
    keys = [key[len(A):] if key.startswith(A) else key for key in child.attrib]
    if kind_of_parent == 'frame':
        return any(key == 'layout_gravity' or key.startswith('layout_margin')
                   or key == P + 'layout_behavior' for key in keys)
    if kind_of_parent == 'relative':
        return any(key.startswith('layout_') and key not in MARGINS for key in keys)
    return any(key.startswith(P + 'layout_constraint') for key in keys)


def scan(path):
    faults = []

    def walk(node):
        k = kind(node.tag)
        kids = [c for c in node if short(c.tag) not in ('requestFocus', 'tag')]
        name = node.get(A + 'id', '')
        if k == 'linear':
            orientation = node.get(A + 'orientation') or ('vertical' if short(node.tag) == 'RadioGroup' else None)
            if orientation is None and len(kids) >= 2:
                faults.append('no-orientation %s %s (%d children)' % (short(node.tag), name, len(kids)))
            axis = A + ('layout_height' if orientation == 'vertical' else 'layout_width')
            for i, child in enumerate(kids[:-1]):
                if child.get(axis) in ('match_parent', 'fill_parent') and not child.get(A + 'layout_weight'):
                    faults.append('match-ahead %s %s: child %d %s %s' % (short(node.tag), name, i, short(child.tag),
                                                                        child.get(A + 'id', '')))
                    break
        elif k:
            shown = [c for c in kids if c.get(A + 'visibility') != 'gone']
            unplaced = [c for c in shown if not placed(c, k)]
            if len(unplaced) >= 3:
                faults.append('unplaced-%s %s %s: %d of %d' % (k, short(node.tag), name, len(unplaced), len(kids)))
        for child in node:
            walk(child)

    walk(ET.parse(path).getroot())
    return faults


if __name__ == '__main__':
    folder = sys.argv[1] if len(sys.argv) > 1 else 'src/main/res/layout'
    for layout in sorted(glob.glob(os.path.join(folder, '*.xml'))):
        for fault in scan(layout):
            print(os.path.basename(layout), fault)
