#!/usr/bin/env bash
# Usage: tools/shrink-excludes.sh WORKTREE EXCLUDES_FILE [--from-empty]
# Compiles WORKTREE with -Dexcludes.file=EXCLUDES_FILE, adds every file that has an error to that list, and
# repeats until it compiles. With --from-empty the list starts empty (shows the largest set that compiles now).
# Last compiler output: EXCLUDES_FILE.log. Files dropped each round: EXCLUDES_FILE.rounds
wt=$1; ex=$2
cd "$wt" || exit 1
[ "${3:-}" = --from-empty ] && : > "$ex"
touch "$ex"; : > "$ex.rounds"
for i in $(seq 1 40); do
  mvn -o -q -B -DskipTests -Dexcludes.file="$ex" test-compile > "$ex.log" 2>&1
  if ! grep -q ERROR "$ex.log"; then echo "round $i: compiles; $(grep -c . "$ex") files excluded"; exit 0; fi
  grep -oE '(file://)?[^ ]*/target/(test-)?src-build/[^:\[ ]+\.(java|kt)' "$ex.log" | sed -E "s#^(file://)?.*/target/(test-)?src-build/##" | sort -u > "$ex.new"
  n=$(wc -l < "$ex.new")
  if [ "$n" = 0 ]; then echo "round $i: errors not tied to a file in src/main/java (stubs/ or build):"; grep ERROR "$ex.log" | head -20; exit 1; fi
  { echo "== round $i"; cat "$ex.new"; } >> "$ex.rounds"
  cat "$ex.new" >> "$ex"
  echo "round $i: excluded $n more"
done
