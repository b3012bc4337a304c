#!/bin/bash
# Starts LRW: Robolectric hosts the app against the stub server (started in-process), launches an activity,
# prints the texts on its screen and writes target/start/<Activity>.png.
# Usage: bash start.sh [MainActivity|LiveActivity|LrwLiveWidgetConfigActivity] [user password [section]]
cd "$(dirname "$0")"
bash build.sh -q test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false \
  -Dlrw.activity="${1:-MainActivity}" ${2:+-Dlrw.user="$2"} ${3:+-Dlrw.pass="$3"} ${4:+-Dlrw.section="$4"}
