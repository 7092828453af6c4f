/*
 * Loads every row of presentadores_import sorted by codigo, mapping columns onto PresentadorImport
 * setters by name, so cod_banco and cod_oficina fill codBanco and codOficina.
 */
package com.bp.rpueyo.manager.database.presentador.importer;

import com.bp.rpueyo.common.presentador.importer.PresentadorImport;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

//filas de la tabla de importacion de presentadores
public class PresentadorImporterDAO extends JdbcDaoSupport {

	public List<PresentadorImport> findAll() {
		return getJdbcTemplate().query("SELECT * FROM presentadores_import ORDER BY codigo", new BeanPropertyRowMapper<PresentadorImport>(PresentadorImport.class));
	}
}
