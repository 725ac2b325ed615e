#!/usr/bin/env bash
# Installs Debian's aapt (v1) and the Android 10 framework-res.apk it links against.
# Run by the Maven profile "install-aapt" when /usr/share/android-framework-res/framework-res.apk
# is missing; or by hand: apt-get update && apt-get install -y aapt android-framework-res unzip
# (unzip is optional: tools/aar-and-aapt.sh falls back to the JDK's jar tool, ~10 s slower)
set -euo pipefail
APK=/usr/share/android-framework-res/framework-res.apk
if command -v aapt >/dev/null && [ -f "$APK" ]; then exit 0; fi
SUDO=; [ "$(id -u)" -ne 0 ] && SUDO=sudo
if [ -n "$SUDO" ] && ! command -v sudo >/dev/null; then
  echo "need root to run: apt-get update && apt-get install -y aapt android-framework-res unzip" >&2; exit 1
fi
export DEBIAN_FRONTEND=noninteractive
$SUDO apt-get update -qq
$SUDO apt-get install -y -qq aapt android-framework-res unzip
# a package that is installed but whose files were removed needs --reinstall
if ! command -v aapt >/dev/null || [ ! -f "$APK" ]; then
  $SUDO apt-get install -y -qq --reinstall aapt android-framework-res
fi
command -v aapt >/dev/null && [ -f "$APK" ]
