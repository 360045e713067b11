-- Local algorithm models, versions and enterprise rights matching the stand-ins' default data
-- (stubs-data.json): applied by scripts/start.sh; existing rows are kept.
INSERT IGNORE INTO algo_model_info (id, model_name, model_english_name, check_type, model_algo_type, label, model_type, is_goods, goods_id,
    status, remark, icon, background_img, business_type, sensitivity, ai_model_id, row_status) VALUES
    (1, '安全帽检测', 'helmet_detect', 1, 1, '安全,工地', 1, 1, 2001, 1, '识别未佩戴安全帽的人员', 'https://img.example/helmet-icon.png', 'https://img.example/helmet-bg.png', 1, 0.60, 501, 1),
    (2, '客流统计', 'crowd_count', 2, 2, '门店,客流', 1, 1, 2002, 1, '统计进店客流', 'https://img.example/crowd-icon.png', 'https://img.example/crowd-bg.png', 1, 0.50, 502, 1),
    (3, '烟火检测', 'smoke_detect', 1, 1, '仓库', 1, 1, 2003, 1, '定制烟火识别', 'https://img.example/smoke-icon.png', 'https://img.example/smoke-bg.png', 2, 0.70, 503, 1);

INSERT IGNORE INTO algo_version_info (id, model_id, algo_code, version, address, algo_config_type, upload_data_type, status, row_status) VALUES
    (1, 1, 'A002HELMETDETECT00001V1000000001', '1.0.0', 'https://models.example/helmet-1.0.0.bin', '1', '1', 1, 1),
    (2, 1, 'A002HELMETDETECT00001V1100000002', '1.1.0', 'https://models.example/helmet-1.1.0.bin', '1', '1', 1, 1),
    (3, 2, 'A002CROWDCOUNT0000002V2000000001', '2.0.0', 'https://models.example/crowd-2.0.0.bin', '2', '2', 1, 1),
    (4, 3, 'A002SMOKEDETECT000003V1000000001', '1.0.0', 'https://models.example/smoke-1.0.0.bin', '1', '1', 1, 1);

INSERT IGNORE INTO algo_right_version_info (id, group_id, model_code, version, status, row_status) VALUES
    (1, 1, 'A002HELMETDETECT00001', '1.1.0', 1, 1),
    (2, 1, 'A002CROWDCOUNT0000002', '2.0.0', 1, 1),
    (3, 1, 'A002SMOKEDETECT000003', '1.0.0', 1, 1);
