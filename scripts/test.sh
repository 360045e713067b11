#!/usr/bin/env bash
# Builds the program and runs every test: MariaDB and Redis must answer first.
set -eu
cd "$(dirname "$0")/.."
bash scripts/services.sh
mvn -B verify
