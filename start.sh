#!/usr/bin/env bash
# Starts the app under Robolectric (see README, "Start the app"); extra arguments go to Maven,
# e.g. ./start.sh -Dwatch=on -Dtaps=btn_agree,tv_device_name,btn_bind
cd "$(dirname "$0")" && exec mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false "$@"
