#!/usr/bin/env bash
# Private MariaDB server for the report tool (database `reporttool`, user kaut/kaut).
#
#   db/mariadb.sh start          install mariadb-server if missing (apt-get, as root), initialise the
#                                private datadir, start mariadbd on 127.0.0.1:33306, (re)create the
#                                database from db/schema.sql, db/procedures.sql, db/seed.sql
#   db/mariadb.sh stop           stop the private server (nothing else is touched)
#   db/mariadb.sh status         say whether the private server answers
#   db/mariadb.sh run CMD...     start, run CMD, stop; exit with CMD's exit code
#   db/mariadb.sh sql [ARGS...]  mariadb client as kaut on the private server (e.g. -e "select 1")
#
# Settings (environment): KAUT_DB_DIR (default /tmp/kaut-mariadb), KAUT_DB_PORT (default 33306).
# The datadir survives stop/start; every start drops and re-creates the database, so runs repeat.
set -euo pipefail

HERE="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
BASE="${KAUT_DB_DIR:-/tmp/kaut-mariadb}"
PORT="${KAUT_DB_PORT:-33306}"
DATADIR="$BASE/data"
SOCK="$BASE/mysqld.sock"
PIDFILE="$BASE/mysqld.pid"
LOG="$BASE/mysqld.log"
DB=reporttool
DBUSER=kaut
DBPASS=kaut
# No STRICT_TRANS_TABLES / STRICT_ALL_TABLES: the code stores '' and odd date texts in INT/DATETIME
# columns and expects the lenient (warning) behaviour. No ONLY_FULL_GROUP_BY (loose GROUP BYs), no
# PIPES_AS_CONCAT / ANSI_QUOTES (the SQL uses neither), no NO_ZERO_DATE / NO_ZERO_IN_DATE.
SQL_MODE="NO_ENGINE_SUBSTITUTION"

say() { echo "[mariadb.sh] $*" >&2; }
die() { say "ERROR: $*"; exit 1; }

find_bin() {  # first existing program among the names given
    local n p
    for n in "$@"; do
        p="$(command -v "$n" 2>/dev/null || true)"
        [ -z "$p" ] && [ -x "/usr/sbin/$n" ] && p="/usr/sbin/$n"
        [ -z "$p" ] && [ -x "/usr/bin/$n" ] && p="/usr/bin/$n"
        [ -n "$p" ] && { echo "$p"; return 0; }
    done
    return 1
}

ensure_installed() {
    if find_bin mariadbd mysqld >/dev/null && find_bin mariadb-install-db mysql_install_db >/dev/null \
        && find_bin mariadb mysql >/dev/null; then
        return 0
    fi
    [ "$(id -u)" -eq 0 ] || die "mariadb-server is not installed and I am not root (run: apt-get install -y mariadb-server)"
    say "installing mariadb-server with apt-get"
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -q >&2
    # policy-rc.d 101 keeps the package from starting the system-wide service during install
    local prc=/usr/sbin/policy-rc.d created=0
    if [ ! -e "$prc" ]; then printf '#!/bin/sh\nexit 101\n' >"$prc"; chmod +x "$prc"; created=1; fi
    apt-get install -y -q mariadb-server mariadb-client >&2 || { [ $created = 1 ] && rm -f "$prc"; die "apt-get install failed"; }
    [ $created = 1 ] && rm -f "$prc"
    find_bin mariadbd mysqld >/dev/null || die "mariadbd not found after install"
}

bins() {
    MARIADBD="$(find_bin mariadbd mysqld || true)"
    INSTALLDB="$(find_bin mariadb-install-db mysql_install_db || true)"
    CLIENT="$(find_bin mariadb mysql || true)"
    ADMIN="$(find_bin mariadb-admin mysqladmin || true)"
    [ -n "$CLIENT" ] && [ -n "$ADMIN" ] || die "mariadb client programs not found (run: $0 start)"
}

run_user() {  # OS account for mariadbd: `mysql` when we are root and it exists, else ourselves
    if [ "$(id -u)" -eq 0 ]; then
        if id mysql >/dev/null 2>&1; then echo mysql; else echo root; fi
    else
        id -un
    fi
}

root_client() { "$CLIENT" --no-defaults --socket="$SOCK" -uroot "$@"; }

alive() {  # the private server answers on its socket
    [ -S "$SOCK" ] && "$ADMIN" --no-defaults --socket="$SOCK" -uroot --connect-timeout=2 ping >/dev/null 2>&1
}

pid_running() {  # process exists, is not a zombie, and is a mariadbd of our datadir
    local p="$1" state
    [ -n "$p" ] && [ -r "/proc/$p/stat" ] || return 1
    state="$(awk '{print $3}' "/proc/$p/stat" 2>/dev/null || true)"
    [ "$state" != "Z" ] || return 1
    tr '\0' ' ' <"/proc/$p/cmdline" 2>/dev/null | grep -q -- "--datadir=$DATADIR"
}

server_pid() {  # pid of the private server from its pid file, if that process still runs
    [ -f "$PIDFILE" ] || return 1
    local p; p="$(cat "$PIDFILE" 2>/dev/null || true)"
    pid_running "$p" && { echo "$p"; return 0; }
    return 1
}

port_busy() {  # something listens on 127.0.0.1:$PORT
    (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null
}

init_datadir() {
    local u; u="$(run_user)"
    mkdir -p "$BASE"
    if [ ! -d "$DATADIR/mysql" ]; then
        say "initialising datadir $DATADIR"
        rm -rf "$DATADIR"
        mkdir -p "$DATADIR"
        [ "$(id -u)" -eq 0 ] && chown -R "$u" "$BASE"
        "$INSTALLDB" --no-defaults --datadir="$DATADIR" --user="$u" \
            --auth-root-authentication-method=normal --skip-test-db \
            --lower-case-table-names=1 >"$BASE/install-db.log" 2>&1 \
            || { cat "$BASE/install-db.log" >&2; die "mariadb-install-db failed"; }
    fi
    [ "$(id -u)" -eq 0 ] && chown -R "$u" "$BASE"
    return 0
}

start_server() {
    if alive; then
        say "private server already running (socket $SOCK), reusing it"
        return 0
    fi
    # stale leftovers of a crashed or killed server
    if p="$(server_pid)"; then
        say "process $p from $PIDFILE does not answer; stopping it"
        kill "$p" 2>/dev/null || true
        for _ in $(seq 1 30); do pid_running "$p" || break; sleep 1; done
        pid_running "$p" && kill -9 "$p" 2>/dev/null || true
    fi
    rm -f "$SOCK" "$PIDFILE" "$SOCK.lock"
    port_busy && die "port $PORT on 127.0.0.1 is taken by another program (set KAUT_DB_PORT)"
    init_datadir
    say "starting mariadbd on 127.0.0.1:$PORT (datadir $DATADIR, log $LOG)"
    local u; u="$(run_user)"
    setsid "$MARIADBD" --no-defaults --user="$u" --datadir="$DATADIR" \
        --socket="$SOCK" --pid-file="$PIDFILE" --port="$PORT" --bind-address=127.0.0.1 \
        --skip-name-resolve --lower-case-table-names=1 --sql-mode="$SQL_MODE" \
        --character-set-server=utf8mb4 --collation-server=utf8mb4_general_ci \
        --default-time-zone=SYSTEM --max-connections=500 --wait-timeout=28800 \
        --innodb-buffer-pool-size=64M --innodb-log-file-size=16M \
        --log-error="$LOG" </dev/null >/dev/null 2>&1 &
    local i
    for i in $(seq 1 60); do
        alive && { say "server is up"; return 0; }
        sleep 1
    done
    tail -n 30 "$LOG" >&2 || true
    die "server did not answer within 60 s"
}

load_database() {
    say "re-creating database $DB and user $DBUSER"
    root_client <<SQL
DROP DATABASE IF EXISTS $DB;
CREATE DATABASE $DB CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE USER IF NOT EXISTS '$DBUSER'@'127.0.0.1' IDENTIFIED BY '$DBPASS';
CREATE USER IF NOT EXISTS '$DBUSER'@'localhost' IDENTIFIED BY '$DBPASS';
ALTER USER '$DBUSER'@'127.0.0.1' IDENTIFIED BY '$DBPASS';
ALTER USER '$DBUSER'@'localhost' IDENTIFIED BY '$DBPASS';
GRANT ALL PRIVILEGES ON $DB.* TO '$DBUSER'@'127.0.0.1';
GRANT ALL PRIVILEGES ON $DB.* TO '$DBUSER'@'localhost';
FLUSH PRIVILEGES;
SQL
    # loaded as kaut over TCP, so kaut@127.0.0.1 (the account the JDBC URL logs in with) is the DEFINER
    # of the routines and may read their parameter lists (Connector/J needs that for CallableStatement)
    local f
    for f in schema.sql procedures.sql seed.sql; do
        [ -f "$HERE/$f" ] || die "missing $HERE/$f"
        say "loading $f"
        "$CLIENT" --no-defaults --protocol=TCP -h127.0.0.1 -P"$PORT" -u"$DBUSER" -p"$DBPASS" \
            --database="$DB" --show-warnings <"$HERE/$f" || die "loading $f failed"
    done
    # the generated report data (Derby store of conf/derbydb.properties) belongs to the database re-created here
    rm -rf "$HERE/../target/output/derby"
    say "database $DB ready: jdbc:mysql://127.0.0.1:$PORT/$DB (user $DBUSER)"
}

stop_server() {
    local p=""
    p="$(server_pid || true)"
    if alive; then
        say "stopping private server"
        "$ADMIN" --no-defaults --socket="$SOCK" -uroot shutdown >/dev/null 2>&1 || true
    fi
    if [ -n "$p" ]; then
        for _ in $(seq 1 60); do pid_running "$p" || break; sleep 1; done
        if pid_running "$p"; then
            say "server $p did not stop, sending TERM"; kill "$p" 2>/dev/null || true; sleep 3
            pid_running "$p" && kill -9 "$p" 2>/dev/null || true
        fi
    fi
    rm -f "$SOCK" "$SOCK.lock"
    say "stopped"
}

cmd="${1:-}"
[ $# -gt 0 ] && shift
case "$cmd" in
    start)
        ensure_installed; bins
        start_server
        load_database
        ;;
    stop)
        if find_bin mariadb-admin mysqladmin >/dev/null; then
            bins; stop_server
        elif p="$(server_pid)"; then
            say "stopping process $p"; kill "$p" 2>/dev/null || true
        else
            say "not running"
        fi
        ;;
    status)
        bins
        if alive; then say "running (127.0.0.1:$PORT, socket $SOCK)"; else say "not running"; exit 1; fi
        ;;
    run)
        [ $# -gt 0 ] || die "usage: $0 run CMD [ARGS...]"
        ensure_installed; bins
        trap 'stop_server' EXIT
        start_server
        load_database
        set +e
        "$@"
        rc=$?
        set -e
        exit $rc
        ;;
    sql)
        bins
        exec "$CLIENT" --no-defaults -h127.0.0.1 -P"$PORT" -u"$DBUSER" -p"$DBPASS" "$DB" "$@"
        ;;
    *)
        echo "usage: $0 {start|stop|status|run CMD...|sql [mariadb client args]}" >&2
        exit 2
        ;;
esac
