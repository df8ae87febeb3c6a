-- City database of the app: src/main/assets/fenritor_travel_170714.db (DBManager.DB_NAME).
-- Built by tools/citydb/build_citydb.py from this script; edit here, then rerun the script.
-- DBManager copies the file from the assets on first start; VeApplication.getXDbManager(1) opens it
-- with xUtils, whose entities give the tables and columns:
--   hotelCitys     commonly.entity.commonentity.HotelCity      hotel cities (code 0101 = 北京 ...)
--   hotelHotCitys  commonly.entity.commonentity.HotelHotCity   hot hotel cities
--   flightCitys    commonly.entity.commonentity.FlightCity     one row per airport; city code groups them
--   airComps       commonly.entity.commonentity.AirComp        airlines
--   trainCitys     commonly.entity.commonentity.TrainCity      railway stations (12306 telegraph codes)
--   nationalitys   commonly.entity.Nationality                 countries for passports / nationality
--   visaCountrys   visa.entity.VisaCountryContent              visa destination countries
-- domeflag: 1 domestic, 0 international. ishot: 1 hot city. shotename: jianpin (first letters of the
-- pinyin) whose first letter groups the city lists. sycp: product codes (order type codes) the hotel
-- city serves.

PRAGMA user_version = 1;

CREATE TABLE hotelCitys (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    hotelid TEXT,
    hotelname TEXT,
    hotelename TEXT,
    shotename TEXT,
    provincename TEXT,
    prefecturelevelcity TEXT,
    domeflag TEXT,
    sycp TEXT
);

INSERT INTO hotelCitys (hotelid, hotelname, hotelename, shotename, provincename, prefecturelevelcity, domeflag, sycp) VALUES
    ('0101', '北京', 'BEIJING',   'BJ',  '北京',   '北京', '1', '01001,03001,05001,06001,07001,08001,09001,10001'),
    ('0201', '上海', 'SHANGHAI',  'SH',  '上海',   '上海', '1', '01001,03001,05001,06001,07001,08001,09001,10001'),
    ('0301', '广州', 'GUANGZHOU', 'GZ',  '广东',   '广州', '1', '01001,03001,05001,06001,07001,08001,09001,10001'),
    ('0401', '深圳', 'SHENZHEN',  'SZ',  '广东',   '深圳', '1', '01001,03001,05001,06001,07001,08001,09001,10001'),
    ('0501', '成都', 'CHENGDU',   'CD',  '四川',   '成都', '1', '01001,03001,05001,06001,07001,08001,09001,10001'),
    ('0601', '杭州', 'HANGZHOU',  'HZ',  '浙江',   '杭州', '1', '01001,03001,05001,06001,07001,08001,09001,10001'),
    ('0701', '西安', 'XIAN',      'XA',  '陕西',   '西安', '1', '01001,03001,05001,06001,07001,08001,09001,10001'),
    ('0801', '武汉', 'WUHAN',     'WH',  '湖北',   '武汉', '1', '01001,03001,05001,06001,07001,08001,09001,10001'),
    ('0901', '南京', 'NANJING',   'NJ',  '江苏',   '南京', '1', '01001,03001,05001,06001,07001,08001,09001,10001'),
    ('1001', '重庆', 'CHONGQING', 'CQ',  '重庆',   '重庆', '1', '01001,03001,05001,06001,07001,08001,09001,10001'),
    ('1101', '天津', 'TIANJIN',   'TJ',  '天津',   '天津', '1', '03001,06001,07001,08001'),
    ('1201', '济南', 'JINAN',     'JN',  '山东',   '济南', '1', '03001,06001,07001,08001'),
    ('1301', '郑州', 'ZHENGZHOU', 'ZZ',  '河南',   '郑州', '1', '03001,06001,07001,08001');

CREATE TABLE hotelHotCitys (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    hotelid TEXT,
    hotelname TEXT,
    shotename TEXT,
    domeflag TEXT,
    sycp TEXT
);

INSERT INTO hotelHotCitys (hotelid, hotelname, shotename, domeflag, sycp) VALUES
    ('0101', '北京', 'BJ', '1', '01001,03001,05001,06001,07001,08001,09001,10001'),
    ('0201', '上海', 'SH', '1', '01001,03001,05001,06001,07001,08001,09001,10001'),
    ('0301', '广州', 'GZ', '1', '01001,03001,05001,06001,07001,08001,09001,10001'),
    ('0401', '深圳', 'SZ', '1', '01001,03001,05001,06001,07001,08001,09001,10001'),
    ('0501', '成都', 'CD', '1', '01001,03001,05001,06001,07001,08001,09001,10001'),
    ('0601', '杭州', 'HZ', '1', '01001,03001,05001,06001,07001,08001,09001,10001');

CREATE TABLE flightCitys (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    airportcode TEXT,
    airportname TEXT,
    citycode TEXT,
    cityname TEXT,
    cityename TEXT,
    shotename TEXT,
    domeflag TEXT,
    ishot TEXT,
    countryname TEXT
);

-- The first airport of a city is the one a city code resolves to (CacheFlightCityCompose.getFlightCity).
INSERT INTO flightCitys (airportcode, airportname, citycode, cityname, cityename, shotename, domeflag, ishot, countryname) VALUES
    ('PEK', '首都机场',     'BJS', '北京', 'BEIJING',   'BJ', '1', '1', '中国'),
    ('PKX', '大兴机场',     'BJS', '北京', 'BEIJING',   'BJ', '1', '1', '中国'),
    ('SHA', '虹桥机场',     'SHA', '上海', 'SHANGHAI',  'SH', '1', '1', '中国'),
    ('PVG', '浦东机场',     'SHA', '上海', 'SHANGHAI',  'SH', '1', '1', '中国'),
    ('CAN', '白云机场',     'CAN', '广州', 'GUANGZHOU', 'GZ', '1', '1', '中国'),
    ('SZX', '宝安机场',     'SZX', '深圳', 'SHENZHEN',  'SZ', '1', '1', '中国'),
    ('CTU', '双流机场',     'CTU', '成都', 'CHENGDU',   'CD', '1', '1', '中国'),
    ('HGH', '萧山机场',     'HGH', '杭州', 'HANGZHOU',  'HZ', '1', '1', '中国'),
    ('XIY', '咸阳机场',     'SIA', '西安', 'XIAN',      'XA', '1', '0', '中国'),
    ('WUH', '天河机场',     'WUH', '武汉', 'WUHAN',     'WH', '1', '0', '中国'),
    ('NKG', '禄口机场',     'NKG', '南京', 'NANJING',   'NJ', '1', '0', '中国'),
    ('CKG', '江北机场',     'CKG', '重庆', 'CHONGQING', 'CQ', '1', '0', '中国'),
    ('HKG', '香港国际机场', 'HKG', '香港', 'HONGKONG',  'XG', '0', '1', '中国'),
    ('NRT', '成田机场',     'TYO', '东京', 'TOKYO',     'DJ', '0', '1', '日本'),
    ('HND', '羽田机场',     'TYO', '东京', 'TOKYO',     'DJ', '0', '1', '日本'),
    ('ICN', '仁川机场',     'SEL', '首尔', 'SEOUL',     'SE', '0', '1', '韩国'),
    ('SIN', '樟宜机场',     'SIN', '新加坡', 'SINGAPORE', 'XJP', '0', '1', '新加坡'),
    ('BKK', '素万那普机场', 'BKK', '曼谷', 'BANGKOK',   'MG', '0', '0', '泰国'),
    ('LHR', '希思罗机场',   'LON', '伦敦', 'LONDON',    'LD', '0', '0', '英国'),
    ('JFK', '肯尼迪机场',   'NYC', '纽约', 'NEWYORK',   'NY', '0', '0', '美国');

CREATE TABLE airComps (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    aircode TEXT,
    airname TEXT,
    shotname TEXT
);

INSERT INTO airComps (aircode, airname, shotname) VALUES
    ('CA', '中国国际航空', '国航'),
    ('MU', '中国东方航空', '东航'),
    ('CZ', '中国南方航空', '南航'),
    ('HU', '海南航空',     '海航'),
    ('3U', '四川航空',     '川航'),
    ('ZH', '深圳航空',     '深航'),
    ('MF', '厦门航空',     '厦航'),
    ('FM', '上海航空',     '上航'),
    ('HO', '吉祥航空',     '吉祥'),
    ('9C', '春秋航空',     '春秋'),
    ('SC', '山东航空',     '山航'),
    ('JD', '首都航空',     '首航'),
    ('CX', '国泰航空',     '国泰'),
    ('NH', '全日空航空',   '全日空'),
    ('KE', '大韩航空',     '大韩'),
    ('SQ', '新加坡航空',   '新航');

CREATE TABLE trainCitys (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    traincode TEXT,
    trainname TEXT,
    trainename TEXT,
    shotename TEXT,
    cityname TEXT,
    ishot TEXT
);

-- The station named after its city (北京 BJP, 上海 SHH ...) is also the city-level code a search may use.
INSERT INTO trainCitys (traincode, trainname, trainename, shotename, cityname, ishot) VALUES
    ('BJP', '北京',     'BEIJING',        'BJ',   '北京', '1'),
    ('VNP', '北京南',   'BEIJINGNAN',     'BJN',  '北京', '1'),
    ('BXP', '北京西',   'BEIJINGXI',      'BJX',  '北京', '1'),
    ('SHH', '上海',     'SHANGHAI',       'SH',   '上海', '1'),
    ('AOH', '上海虹桥', 'SHANGHAIHONGQIAO', 'SHHQ', '上海', '1'),
    ('GZQ', '广州',     'GUANGZHOU',      'GZ',   '广州', '1'),
    ('IZQ', '广州南',   'GUANGZHOUNAN',   'GZN',  '广州', '1'),
    ('SZQ', '深圳',     'SHENZHEN',       'SZ',   '深圳', '1'),
    ('IOQ', '深圳北',   'SHENZHENBEI',    'SZB',  '深圳', '0'),
    ('CDW', '成都',     'CHENGDU',        'CD',   '成都', '1'),
    ('ICW', '成都东',   'CHENGDUDONG',    'CDD',  '成都', '0'),
    ('HZH', '杭州',     'HANGZHOU',       'HZ',   '杭州', '1'),
    ('HGH', '杭州东',   'HANGZHOUDONG',   'HZD',  '杭州', '0'),
    ('XAY', '西安',     'XIAN',           'XA',   '西安', '1'),
    ('EAY', '西安北',   'XIANBEI',        'XAB',  '西安', '0'),
    ('WHN', '武汉',     'WUHAN',          'WH',   '武汉', '1'),
    ('HKN', '汉口',     'HANKOU',         'HK',   '武汉', '0'),
    ('NJH', '南京',     'NANJING',        'NJ',   '南京', '1'),
    ('NKH', '南京南',   'NANJINGNAN',     'NJN',  '南京', '0'),
    ('CQW', '重庆',     'CHONGQING',      'CQ',   '重庆', '1'),
    ('CUW', '重庆北',   'CHONGQINGBEI',   'CQB',  '重庆', '0'),
    ('TJP', '天津',     'TIANJIN',        'TJ',   '天津', '0'),
    ('TIP', '天津南',   'TIANJINNAN',     'TJN',  '天津', '0'),
    ('JNK', '济南',     'JINAN',          'JN',   '济南', '0'),
    ('JGK', '济南西',   'JINANXI',        'JNX',  '济南', '0'),
    ('ZZF', '郑州',     'ZHENGZHOU',      'ZZ',   '郑州', '0'),
    ('ZAF', '郑州东',   'ZHENGZHOUDONG',  'ZZD',  '郑州', '0');

CREATE TABLE nationalitys (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    gjezm TEXT,
    gjzw TEXT,
    gjyw TEXT,
    shotename TEXT
);

INSERT INTO nationalitys (gjezm, gjzw, gjyw, shotename) VALUES
    ('CN', '中国',       'CHINA',          'ZG'),
    ('HK', '中国香港',   'HONG KONG',      'ZGXG'),
    ('MO', '中国澳门',   'MACAO',          'ZGAM'),
    ('TW', '中国台湾',   'TAIWAN',         'ZGTW'),
    ('US', '美国',       'UNITED STATES',  'MG'),
    ('GB', '英国',       'UNITED KINGDOM', 'YG'),
    ('JP', '日本',       'JAPAN',          'RB'),
    ('KR', '韩国',       'KOREA',          'HG'),
    ('SG', '新加坡',     'SINGAPORE',      'XJP'),
    ('TH', '泰国',       'THAILAND',       'TG'),
    ('MY', '马来西亚',   'MALAYSIA',       'MLXY'),
    ('FR', '法国',       'FRANCE',         'FG'),
    ('DE', '德国',       'GERMANY',        'DG'),
    ('IT', '意大利',     'ITALY',          'YDL'),
    ('RU', '俄罗斯',     'RUSSIA',         'ELS'),
    ('AU', '澳大利亚',   'AUSTRALIA',      'ADLY'),
    ('NZ', '新西兰',     'NEW ZEALAND',    'XXL'),
    ('CA', '加拿大',     'CANADA',         'JND');

CREATE TABLE visaCountrys (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    gjdm TEXT,
    gjmc TEXT,
    gjywmc TEXT,
    jp TEXT,
    zb TEXT
);

INSERT INTO visaCountrys (gjdm, gjmc, gjywmc, jp, zb) VALUES
    ('JP', '日本',     'JAPAN',          'RB',   '亚洲'),
    ('KR', '韩国',     'KOREA',          'HG',   '亚洲'),
    ('SG', '新加坡',   'SINGAPORE',      'XJP',  '亚洲'),
    ('TH', '泰国',     'THAILAND',       'TG',   '亚洲'),
    ('MY', '马来西亚', 'MALAYSIA',       'MLXY', '亚洲'),
    ('US', '美国',     'UNITED STATES',  'MG',   '美洲'),
    ('CA', '加拿大',   'CANADA',         'JND',  '美洲'),
    ('GB', '英国',     'UNITED KINGDOM', 'YG',   '欧洲'),
    ('FR', '法国',     'FRANCE',         'FG',   '欧洲'),
    ('DE', '德国',     'GERMANY',        'DG',   '欧洲'),
    ('IT', '意大利',   'ITALY',          'YDL',  '欧洲'),
    ('AU', '澳大利亚', 'AUSTRALIA',      'ADLY', '大洋洲'),
    ('NZ', '新西兰',   'NEW ZEALAND',    'XXL',  '大洋洲');
