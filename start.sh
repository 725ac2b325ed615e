#!/usr/bin/env bash
# Starts the app under Robolectric (see README, "Start the app"); extra arguments go to Maven,
# e.g. ./start.sh -Dwatch=on -Dtaps=btn_agree,rb_tab_device
cd "$(dirname "$0")" && exec mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false "$@"
