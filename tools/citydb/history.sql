-- History database of the app: src/main/assets/fenritor_travel_history170710.db (DBManager.DB_HISTORY_NAME).
-- Built by tools/citydb/build_citydb.py. It ships without tables: xUtils creates each history table
-- (flightCityHistory, hotelCityHistory, trainCityHistory, trainSearchHistory, ticketSearchHistory,
-- rentCarSearchHistory, flightBtnSearchHistory, memberCentSearchHistory, ...) from its @Table entity the
-- first time a row is saved, so the tables always match the entities. Readers treat a missing table
-- as no history.
PRAGMA user_version = 1;
