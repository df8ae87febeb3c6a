#!/usr/bin/env python3
"""Builds the SQLite databases the app ships in src/main/assets from the SQL scripts beside this file.

    python3 tools/citydb/build_citydb.py

citydb.sql  -> src/main/assets/fenritor_travel_170714.db       (cities, airports, stations, airlines, countries)
history.sql -> src/main/assets/fenritor_travel_history170710.db (empty history database)
"""
import os
import sqlite3
import sys

HERE = os.path.dirname(os.path.abspath(__file__))
ASSETS = os.path.join(HERE, '..', '..', 'src', 'main', 'assets')
TARGETS = [('citydb.sql', 'fenritor_travel_170714.db'),
           ('history.sql', 'fenritor_travel_history170710.db')]


def build(script, name):
    out = os.path.normpath(os.path.join(ASSETS, name))
    tmp = out + '.tmp'
    if os.path.exists(tmp):
        os.remove(tmp)
    with open(os.path.join(HERE, script), encoding='utf-8') as f:
        sql = f.read()
    con = sqlite3.connect(tmp)
    try:
        con.executescript(sql)
        con.commit()
        # Android opens the file with its own SQLite: keep the default rollback journal, no WAL.
        con.execute('PRAGMA journal_mode = DELETE')
        con.execute('VACUUM')
        tables = [r[0] for r in con.execute("SELECT name FROM sqlite_master WHERE type = 'table' "
                                            "AND name NOT LIKE 'sqlite_%' ORDER BY name")]
        counts = ['%s %d' % (t, con.execute('SELECT COUNT(*) FROM "%s"' % t).fetchone()[0]) for t in tables]
    finally:
        con.close()
    os.replace(tmp, out)
    print('%s: %s' % (os.path.relpath(out), ', '.join(counts) if counts else 'no tables'))


def main():
    os.makedirs(ASSETS, exist_ok=True)
    for script, name in TARGETS:
        build(script, name)
    return 0


if __name__ == '__main__':
    sys.exit(main())
