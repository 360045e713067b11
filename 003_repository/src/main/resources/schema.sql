-- Tables of the DAOs in 001_api (entity.dao); columns are the MyBatis-Plus snake_case of the DAO fields.
-- Applied at start (spring.sql.init); every statement may run again.

CREATE TABLE IF NOT EXISTS algo_detect_log (
    id INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS algo_device_report (
    id INT NOT NULL AUTO_INCREMENT,
    mac VARCHAR(255),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS algo_like_info (
    id INT NOT NULL AUTO_INCREMENT,
    user_id BIGINT,
    algo_id INT,
    row_status INT NOT NULL DEFAULT 1,
    create_by VARCHAR(255),
    update_by VARCHAR(255),
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS algo_model_info (
    id INT NOT NULL AUTO_INCREMENT,
    model_name VARCHAR(255),
    model_english_name VARCHAR(255),
    check_type INT,
    model_algo_type INT,
    label VARCHAR(255),
    model_type INT,
    is_goods INT,
    goods_id INT,
    status INT,
    remark VARCHAR(255),
    icon VARCHAR(255),
    background_img VARCHAR(255),
    business_type INT,
    sensitivity DECIMAL(12,2),
    ai_model_id INT,
    row_status INT NOT NULL DEFAULT 1,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;
ALTER TABLE algo_model_info ADD COLUMN IF NOT EXISTS ai_model_id INT AFTER sensitivity;

CREATE TABLE IF NOT EXISTS algo_model_label (
    id INT NOT NULL AUTO_INCREMENT,
    model_id INT,
    label_name VARCHAR(255),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS algo_right_info (
    id INT NOT NULL AUTO_INCREMENT,
    user_id VARCHAR(255),
    group_id INT,
    model_id INT,
    is_registry INT,
    status INT,
    row_status INT NOT NULL DEFAULT 1,
    create_by VARCHAR(255),
    update_by VARCHAR(255),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS algo_right_version_info (
    id INT NOT NULL AUTO_INCREMENT,
    group_id INT,
    model_code VARCHAR(255),
    version VARCHAR(255),
    status INT,
    row_status INT NOT NULL DEFAULT 1,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS algo_support_info (
    id INT NOT NULL AUTO_INCREMENT,
    model_id INT,
    device_type VARCHAR(255),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS algo_version_info (
    id INT NOT NULL AUTO_INCREMENT,
    model_id INT,
    algo_code VARCHAR(255),
    version VARCHAR(255),
    address VARCHAR(255),
    algo_config_type VARCHAR(255),
    upload_data_type VARCHAR(255),
    status INT,
    row_status INT NOT NULL DEFAULT 1,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS pay_order (
    id INT NOT NULL AUTO_INCREMENT,
    appid VARCHAR(255),
    mchid VARCHAR(255),
    open_id VARCHAR(255),
    outer_trade_no VARCHAR(255),
    transaction_id VARCHAR(255),
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    trade_type VARCHAR(255),
    trade_state VARCHAR(255),
    trade_state_desc VARCHAR(255),
    bank_type VARCHAR(255),
    pay_success_time VARCHAR(255),
    amount_total INT,
    amount_pay_total INT,
    currency VARCHAR(255),
    pay_currency VARCHAR(255),
    trade_platform VARCHAR(255),
    third_party_callback_success TINYINT(1),
    third_party_callback_result VARCHAR(255),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS device_algo_relation_info (
    id INT NOT NULL AUTO_INCREMENT,
    user_id VARCHAR(255),
    group_id INT,
    is_personal INT,
    algo_id VARCHAR(255),
    algo_code VARCHAR(255),
    model_id INT,
    algo_type INT,
    order_id INT,
    order_type INT,
    sku_id INT,
    right_from INT,
    device_id INT,
    device_name VARCHAR(255),
    mac VARCHAR(255),
    img VARCHAR(255),
    d_type INT,
    dep_id INT,
    dep_name VARCHAR(255),
    device_type VARCHAR(255),
    version_id INT,
    algo_version VARCHAR(255),
    start_time DATETIME,
    expire DATETIME,
    row_status INT NOT NULL DEFAULT 1,
    create_by VARCHAR(255),
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_by VARCHAR(255),
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS is_ai_serve_device (
    id INT NOT NULL AUTO_INCREMENT,
    enterprise_id INT,
    dep_id INT,
    scene_id INT,
    device_id INT,
    serve_id INT,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS meg_user_device_relation (
    id INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS meg_user_relation (
    id INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS msg_order_right (
    id INT NOT NULL AUTO_INCREMENT,
    user_id INT,
    expire DATETIME,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS msg_send_log (
    id INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS msg_user_device_info (
    id INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS operate_log (
    id INT NOT NULL AUTO_INCREMENT,
    operate_type VARCHAR(255),
    operate_trace_key VARCHAR(255),
    operate_time DATETIME,
    operate_arguments VARCHAR(255),
    operate_result VARCHAR(255),
    operate_attach VARCHAR(255),
    time_consume VARCHAR(255),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS paas_cms_equip (
    id INT NOT NULL AUTO_INCREMENT,
    equip_type VARCHAR(255),
    equip_site INT,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS paas_cms_permission (
    id INT NOT NULL AUTO_INCREMENT,
    permission_name VARCHAR(255),
    permission_operate_uri VARCHAR(255),
    parent_permission_id INT,
    has_deleted TINYINT(1),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS paas_cms_role (
    id INT NOT NULL AUTO_INCREMENT,
    role_name VARCHAR(255),
    description VARCHAR(255),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS paas_cms_role_permission_relation (
    id INT NOT NULL AUTO_INCREMENT,
    role_id INT,
    permission_id INT,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS paas_cms_user (
    id INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS paas_cms_user_role_relation (
    id INT NOT NULL AUTO_INCREMENT,
    user_id INT,
    role_id INT,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS training_data_set (
    id INT NOT NULL AUTO_INCREMENT,
    enterprise_id INT,
    data_set_name VARCHAR(255),
    data_set_type INT,
    version VARCHAR(255),
    mark_template INT,
    import_status INT,
    picture_num INT,
    mark_percentage DOUBLE,
    mark_num INT,
    create_by VARCHAR(255),
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    modify_by VARCHAR(255),
    modify_time DATETIME,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS training_data_set_label (
    id INT NOT NULL AUTO_INCREMENT,
    enterprise_id INT,
    data_set_id INT,
    label_name VARCHAR(255),
    rgb VARCHAR(255),
    is_deleted TINYINT(1),
    create_by VARCHAR(255),
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    modify_by VARCHAR(255),
    modify_time DATETIME,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS training_data_set_picture (
    id INT NOT NULL AUTO_INCREMENT,
    enterprise_id INT,
    data_set_id INT,
    picture_name VARCHAR(255),
    picture_url VARCHAR(255),
    mark_status INT,
    create_by VARCHAR(255),
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS training_data_set_picture_mark_info (
    id INT NOT NULL AUTO_INCREMENT,
    enterprise_id INT,
    picture_id INT,
    label_id INT,
    x_axis INT,
    y_axis INT,
    width INT,
    height INT,
    rgb VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS upgrade_record (
    id INT NOT NULL AUTO_INCREMENT,
    service_id INT,
    group_id INT,
    device_id INT,
    mac VARCHAR(255),
    operation_type INT,
    status INT,
    msg VARCHAR(255),
    phone VARCHAR(255),
    is_personal INT,
    user_id VARCHAR(255),
    row_status INT NOT NULL DEFAULT 1,
    create_by VARCHAR(255),
    update_by VARCHAR(255),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS user_algo (
    id INT NOT NULL AUTO_INCREMENT,
    user_id VARCHAR(255),
    phone VARCHAR(255),
    group_id INT,
    is_personal INT,
    algo_id VARCHAR(255),
    algo_code VARCHAR(255),
    model_id INT,
    algo_type INT,
    sku_id INT,
    nums INT,
    days INT,
    order_id INT,
    order_sn VARCHAR(255),
    order_type INT,
    right_from INT,
    is_renew INT,
    service_id INT,
    new_order_id INT,
    expire DATETIME,
    row_status INT NOT NULL DEFAULT 1,
    create_by VARCHAR(255),
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_by VARCHAR(255),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS wx_event_trace (
    id INT NOT NULL AUTO_INCREMENT,
    open_id VARCHAR(255),
    event_location VARCHAR(255),
    event_time DATETIME,
    event_type VARCHAR(255),
    event_trace_id VARCHAR(255),
    event_duration BIGINT,
    user_id INT,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS wx_paas_code_detail (
    id INT NOT NULL AUTO_INCREMENT,
    detail_key VARCHAR(255),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS wx_paas_delivery_address (
    id INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS wx_paas_push_info (
    id INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS wx_paas_user (
    id INT NOT NULL AUTO_INCREMENT,
    openid VARCHAR(255),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS wx_paas_slide_show (
    id INT NOT NULL AUTO_INCREMENT,
    banner_position VARCHAR(255),
    pic_url VARCHAR(255),
    order_by INT,
    status INT,
    jump_page VARCHAR(255),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS wx_token_info (
    id INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;
