-- codeg 示例库、用户和表，用 root 执行: mysql -uroot < example/codeg.sql
CREATE DATABASE IF NOT EXISTS codeg DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'codeg'@'localhost' IDENTIFIED BY 'codeg';
CREATE USER IF NOT EXISTS 'codeg'@'127.0.0.1' IDENTIFIED BY 'codeg';
GRANT ALL PRIVILEGES ON codeg.* TO 'codeg'@'localhost';
GRANT ALL PRIVILEGES ON codeg.* TO 'codeg'@'127.0.0.1';

CREATE TABLE IF NOT EXISTS codeg.sys_user (
    id          BIGINT       NOT NULL AUTO_INCREMENT COMMENT '主键',
    user_name   VARCHAR(64)  NOT NULL COMMENT '用户名',
    age         INT                   COMMENT '年龄',
    enabled     TINYINT(1)   NOT NULL DEFAULT 1 COMMENT '是否启用',
    balance     DECIMAL(10, 2)        COMMENT '余额',
    create_time DATETIME              COMMENT '创建时间',
    PRIMARY KEY (id)
) COMMENT '用户';
