#!/usr/bin/env bash
# Installs the Debian tools the Maven build shells out to: aapt (R.java + resource APK),
# the framework-res.apk that aapt links against (-I), and unzip (per-AAR extraction).
set -euo pipefail
need=()
command -v aapt  >/dev/null 2>&1 || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null 2>&1 || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -q
  apt-get install -y -q "${need[@]}"
fi
