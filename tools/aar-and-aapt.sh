#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied
# every resolved AAR file into target/aar/{main,test}/ (main = compile/runtime scope, test = test only).
#  1. puts each AAR's classes.jar (+ libs/*.jar) on the class path by extracting it into
#     target/classes (main AARs) or target/test-classes (test-only AARs);
#  2. runs Debian's aapt v1 over src/main/res + every AAR's res/ to produce
#     target/generated-sources/r/**/R.java (app package + one R per library package)
#     and target/resources.ap_ (binary resources + manifest + assets, loaded by Robolectric).
set -euo pipefail
BASEDIR=$1; TARGET=$2; AAPT=${3:-aapt}; FRAMEWORK=${4:-/usr/share/android-framework-res/framework-res.apk}
AARS=$TARGET/aar
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

unzip_to() { # $1 = zip file, $2 = destination dir (unzip is fast; the JDK's jar is the fallback)
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
unpack() { # $1 = .aar file -> unpacked next to it in a folder of the same name without .aar
  local d=${1%.aar}
  rm -rf "$d"
  unzip_to "$1" "$d"
  aapt1_compat "$d/res"
  echo "$d"
}
aapt1_compat() { # rewrite the few aapt2-only idioms of library res/values*/ that aapt v1 rejects
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g'
}
list_zip() { if command -v unzip >/dev/null; then unzip -Z1 "$1"; else jar tf "$1"; fi; }
forget() { # $1 = list of files extracted by the previous build, $2 = class dir: delete them (stale versions)
  [ -f "$1" ] && (cd "$2" 2>/dev/null && grep -v '/$' "$1" | tr '\n' '\0' | xargs -0 -r rm -f)
  [ -d "$2" ] && find "$2" -mindepth 1 -type d -empty -delete
  rm -f "$1"
}
extract() { # $1 = unpacked aar dir, $2 = destination class dir, $3 = list of extracted files (appended)
  mkdir -p "$2"
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip_to "$j" "$2"
    list_zip "$j" >> "$3"
  done
  rm -rf "$2/META-INF/MANIFEST.MF"
}

MAIN_LST=$TARGET/aar-classes-main.lst; TEST_LST=$TARGET/aar-classes-test.lst
forget "$MAIN_LST" "$TARGET/classes"; forget "$TEST_LST" "$TARGET/test-classes"

RES_ARGS=(); PKGS=()
for f in "$AARS"/main/*.aar; do
  [ -f "$f" ] || continue
  d=$(unpack "$f")
  extract "$d" "$TARGET/classes" "$MAIN_LST"
  # the old support libraries' resources clash with androidx's (same attrs, other formats): their classes only
  grep -q 'package="android\.support\.' "$d/AndroidManifest.xml" 2>/dev/null && continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
for f in "$AARS"/test/*.aar; do
  [ -f "$f" ] || continue
  extract "$(unpack "$f")" "$TARGET/test-classes" "$TEST_LST"
done

GEN=$TARGET/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS=(); [ -d "$BASEDIR/src/main/assets" ] && ASSETS=(-A "$BASEDIR/src/main/assets")
EXTRA=(); [ ${#PKGS[@]} -gt 0 ] && EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")")
[ -n "${AAPT_VERBOSE:-}" ] && set -x
"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" "${EXTRA[@]}" \
  -F "$TARGET/resources.ap_"
[ -f "$TARGET/resources.ap_" ] || { echo "aapt produced no $TARGET/resources.ap_" >&2; exit 1; }
