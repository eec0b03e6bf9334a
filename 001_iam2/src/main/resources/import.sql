-- Initial rows named by IAM2Constant: the default organization and the organization operation role (run by Hibernate when it creates the schema)
INSERT INTO ResourceVO (uuid, resourceType) VALUES ('6e3d19dab98348d8bd67657378843f82', 'IAM2OrganizationVO');
INSERT INTO IAM2OrganizationVO (uuid, name, state, type, rootOrganizationUuid, createDate, lastOpDate) VALUES ('6e3d19dab98348d8bd67657378843f82', 'default', 'Enabled', 'Default', '6e3d19dab98348d8bd67657378843f82', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
INSERT INTO ResourceVO (uuid, resourceType) VALUES ('ff46f380a9b745f490f7edbe0f2c72b9', 'RoleVO');
INSERT INTO RoleVO (uuid, name, type, state, createDate, lastOpDate) VALUES ('ff46f380a9b745f490f7edbe0f2c72b9', 'ORGANIZATION_OPERATION_ROLE', 'PredefinedBySystem', 'Enabled', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
