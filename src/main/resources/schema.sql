drop table if exists uf_jcl_kq_rlmc, uf_jcl_kq_rlxx, modeinfo, workflow_bill;
create table uf_jcl_kq_rlmc (id int auto_increment primary key, szjg varchar(100));
create table uf_jcl_kq_rlxx (
  id int auto_increment primary key,
  formmodeid int, modeuuid varchar(36), modedatacreater int, modedatacreatertype int,
  modedatacreatedate varchar(10), modedatacreatetime varchar(8),
  rlmc int, nd int, szjg varchar(100),
  rq varchar(10), nlrq varchar(20), xq int, mc varchar(100), rqlx int
) default charset = utf8mb4;
create table workflow_bill (id int primary key, tablename varchar(100));
create table modeinfo (id int primary key, formid int);
insert into workflow_bill values (1, 'uf_jcl_kq_rlmc'), (2, 'uf_jcl_kq_rlxx');
insert into modeinfo values (11, 1), (12, 2);
