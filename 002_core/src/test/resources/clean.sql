DELETE FROM algo_like_info;
DELETE FROM algo_model_info;
DELETE FROM algo_version_info;
DELETE FROM algo_right_info;
DELETE FROM algo_right_version_info;
DELETE FROM device_algo_relation_info;
DELETE FROM user_algo;
DELETE FROM upgrade_record;
