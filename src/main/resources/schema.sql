-- Esquema de la base de datos SQLite; se ejecuta al arrancar el contexto.
-- Columnas con los nombres de las propiedades en snake_case (BeanPropertyRowMapper).

CREATE TABLE IF NOT EXISTS bancos (
	codigo TEXT PRIMARY KEY,
	nombre TEXT,
	bic TEXT
);

CREATE TABLE IF NOT EXISTS provincias (
	codigo TEXT PRIMARY KEY,
	nombre TEXT
);

CREATE TABLE IF NOT EXISTS poblaciones (
	codigo TEXT PRIMARY KEY,
	codigo_provincia TEXT,
	nombre TEXT
);

CREATE TABLE IF NOT EXISTS conceptos (
	codigo TEXT,
	tipo TEXT,
	descripcion TEXT,
	importe TEXT,
	importado INTEGER DEFAULT 0,
	tipo_adeudo_transferencia TEXT,
	PRIMARY KEY (codigo, tipo)
);

CREATE TABLE IF NOT EXISTS claves_agrupadas (
	codigo TEXT,
	tipo TEXT,
	descripcion TEXT,
	importado INTEGER DEFAULT 0,
	PRIMARY KEY (codigo, tipo)
);

CREATE TABLE IF NOT EXISTS ordenantes (
	codigo TEXT PRIMARY KEY,
	cod_ine TEXT,
	cod_postal TEXT,
	domicilio TEXT,
	iban TEXT,
	nif TEXT,
	nombre TEXT,
	residente INTEGER DEFAULT 0,
	telefono1 TEXT,
	telefono2 TEXT,
	titular_iban TEXT,
	transferencia INTEGER DEFAULT 0,
	activo INTEGER DEFAULT 0,
	importado INTEGER DEFAULT 0,
	codigo_oficina TEXT
);

CREATE TABLE IF NOT EXISTS presentadores (
	codigo TEXT PRIMARY KEY,
	activo INTEGER DEFAULT 0,
	cod_ine TEXT,
	domicilio TEXT,
	entidad_bic TEXT,
	entidad_nombre TEXT,
	entidad_oficina TEXT,
	nif_cif TEXT,
	nombre TEXT,
	poblacion TEXT,
	importado INTEGER DEFAULT 0
);

CREATE TABLE IF NOT EXISTS clientes (
	cod_ordenante TEXT,
	codigo TEXT,
	nif TEXT,
	nombre TEXT,
	iban TEXT,
	claves_agrupacion TEXT,
	codigos_conceptos TEXT,
	telefono1 TEXT,
	telefono2 TEXT,
	domicilio TEXT,
	cod_postal TEXT,
	email TEXT,
	titular_iban TEXT,
	cod_ine TEXT,
	tipo_esquema_adeudo TEXT,
	tipo_transferencia TEXT,
	PRIMARY KEY (cod_ordenante, codigo)
);

CREATE TABLE IF NOT EXISTS mandatos_clientes (
	cod_cliente TEXT,
	cod_ordenante TEXT,
	tipo_mandato TEXT,
	iban_cliente TEXT,
	referencia TEXT,
	fecha INTEGER,
	activo INTEGER DEFAULT 1
);

CREATE TABLE IF NOT EXISTS adeudos_directos_sepa (
	cod_remesa INTEGER,
	codigo_ordenante TEXT,
	num_recibo INTEGER,
	fecha_creacion INTEGER,
	banco_bic TEXT,
	banco_nombre TEXT,
	banco_oficina TEXT,
	cod_cliente TEXT,
	clave_agrupada TEXT,
	fecha_vencimiento TEXT,
	nombre_ordenante TEXT,
	nombre_cliente TEXT,
	nif_cif_cliente TEXT,
	importes_concepto TEXT,
	descripciones_concepto TEXT,
	total_conceptos TEXT,
	iban_cliente TEXT,
	nombre_titular_cuenta TEXT,
	domicilio_titular_cuenta TEXT,
	poblacion_titular_cuenta TEXT,
	cp_titular_cuenta TEXT,
	provincia_titular_cuenta TEXT,
	codigo_tipo TEXT,
	bic_cliente TEXT,
	tipo_esquema TEXT,
	categoria_proposito TEXT,
	tipo_secuencia TEXT,
	ref_mandato TEXT,
	fecha_mandato TEXT,
	financiado INTEGER DEFAULT 0
);

CREATE TABLE IF NOT EXISTS transferencias_sepa (
	cod_remesa INTEGER,
	codigo_ordenante TEXT,
	num_transferencia INTEGER,
	fecha_creacion INTEGER,
	banco_bic TEXT,
	banco_nombre TEXT,
	banco_oficina TEXT,
	cod_cliente TEXT,
	clave_agrupada TEXT,
	fecha_abono TEXT,
	nombre_ordenante TEXT,
	nombre_beneficiario TEXT,
	nif_cif_beneficiario TEXT,
	importes_concepto TEXT,
	descripciones_concepto TEXT,
	total_conceptos TEXT,
	iban_beneficiario TEXT,
	nombre_titular_cuenta TEXT,
	domicilio_titular_cuenta TEXT,
	poblacion_titular_cuenta TEXT,
	cp_titular_cuenta TEXT,
	provincia_titular_cuenta TEXT,
	codigo_tipo TEXT,
	bic_beneficiario TEXT
);

CREATE TABLE IF NOT EXISTS copias_seguridad (
	path_file TEXT PRIMARY KEY,
	fecha_creacion INTEGER
);

-- Tablas de importacion: filas a la espera de ser importadas
CREATE TABLE IF NOT EXISTS ordenantes_import (
	codigo TEXT,
	cod_ine TEXT,
	domicilio TEXT,
	codigo_banco TEXT,
	codigo_oficina TEXT,
	dc TEXT,
	ccc TEXT,
	nifcif TEXT,
	nombre TEXT,
	residente TEXT,
	telefono1 TEXT,
	telefono2 TEXT,
	transferencia TEXT
);

CREATE TABLE IF NOT EXISTS presentadores_import (
	codigo TEXT,
	cod_ine TEXT,
	domicilio TEXT,
	cod_oficina TEXT,
	cod_banco TEXT,
	nif_cif TEXT,
	nombre TEXT
);

CREATE TABLE IF NOT EXISTS clientes_import (
	cod_ordenante TEXT,
	codigo TEXT,
	nombre TEXT,
	nif TEXT,
	cod_banco TEXT,
	clave_agrupada TEXT,
	cod_con01 TEXT, cod_con02 TEXT, cod_con03 TEXT, cod_con04 TEXT,
	cod_con05 TEXT, cod_con06 TEXT, cod_con07 TEXT, cod_con08 TEXT,
	cod_con09 TEXT, cod_con10 TEXT, cod_con11 TEXT, cod_con12 TEXT,
	cod_con13 TEXT, cod_con14 TEXT, cod_con15 TEXT, cod_con16 TEXT
);
