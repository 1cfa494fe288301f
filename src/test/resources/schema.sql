CREATE TABLE book (
    id BIGINT PRIMARY KEY,
    name VARCHAR(64),
    author VARCHAR(64),
    create_time TIMESTAMP,
    update_time TIMESTAMP,
    del_flag INT
);
