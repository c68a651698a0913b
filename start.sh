#!/usr/bin/env bash
# Starts the app as its host would, in Robolectric: the stub server, then the launcher activity; prints
# each screen. Arguments are texts to tap in turn, e.g. ./start.sh 同意
cd "$(dirname "$0")"
mode=LEGACY; [ "$(uname -m)" = x86_64 ] && mode=NATIVE
IFS=,
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.graphicsMode=$mode -Dtaps="$*" 2>&1 \
  | grep -vE 'Robolectric\] WARN|^Invalid ID'
