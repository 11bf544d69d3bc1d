#!/usr/bin/env bash
# Starts the app here: the queue server stand-in, then the app in Robolectric (the Android host) from its
# launcher; prints what the first screen shows and leaves a picture of it in target/first-screen.png.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
