#!/usr/bin/env bash
# Starts the local PostgreSQL 15 cluster and makes the role and database the tests use
# (btp/btp on localhost:5432, database btp), with the BTP_VARIABLE table.
set -euo pipefail
cd "$(dirname "$0")/.."
pg_ctlcluster 15 main start >/dev/null 2>&1 || pg_ctlcluster 15 main status >/dev/null
for i in $(seq 1 30); do pg_isready -q -h localhost -p 5432 && break; sleep 1; done
su postgres -c "psql -q -v ON_ERROR_STOP=1" <<'SQL'
SELECT 'CREATE ROLE btp LOGIN PASSWORD ''btp''' WHERE NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = 'btp')\gexec
SELECT 'CREATE DATABASE btp OWNER btp' WHERE NOT EXISTS (SELECT 1 FROM pg_database WHERE datname = 'btp')\gexec
SQL
PGPASSWORD=btp PGOPTIONS="--client-min-messages=warning" psql -q -h localhost -U btp -d btp -v ON_ERROR_STOP=1 -f src/main/resources/sql/btp_variable.sql
