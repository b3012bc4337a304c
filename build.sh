#!/bin/bash
# Builds LRW with Maven and runs its tests: `bash build.sh` (= mvn test); other arguments go to Maven.
# Installs what a clean machine lacks: Debian's aapt and the framework resources it links against.
set -e
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || ! command -v mvn >/dev/null; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res maven >/dev/null
fi
export MAVEN_OPTS="-Xmx2g -XX:+UseParallelGC"
exec mvn -B "${@:-test}"
