#!/usr/bin/env bash
# Makes sure MariaDB and Redis answer on localhost (installing them from Debian's packages only if
# missing) and creates the program's databases.
set -eu

answers_mariadb() { mariadb -uroot -h127.0.0.1 -e 'SELECT 1' >/dev/null 2>&1; }
answers_redis() { redis-cli -h 127.0.0.1 -p 6379 ping 2>/dev/null | grep -q PONG; }

if ! answers_mariadb; then
    command -v mariadbd >/dev/null 2>&1 || [ -x /usr/sbin/mariadbd ] || { apt-get update && apt-get install -y mariadb-server; }
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
    start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd
    for _ in $(seq 1 60); do answers_mariadb && break; sleep 1; done
fi
if ! answers_redis; then
    command -v redis-server >/dev/null 2>&1 || { apt-get update && apt-get install -y redis-server; }
    redis-server --daemonize yes --bind 127.0.0.1 --port 6379 --save "" --appendonly no
    for _ in $(seq 1 30); do answers_redis && break; sleep 1; done
fi
answers_mariadb || { echo "MariaDB does not answer on 127.0.0.1:3306" >&2; exit 1; }
answers_redis || { echo "Redis does not answer on 127.0.0.1:6379" >&2; exit 1; }

mariadb -uroot -h127.0.0.1 -e 'CREATE DATABASE IF NOT EXISTS paas DEFAULT CHARACTER SET utf8mb4; CREATE DATABASE IF NOT EXISTS paas_test DEFAULT CHARACTER SET utf8mb4;'
