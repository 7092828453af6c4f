/*
 * Reads the ordenantes_import staging table, either as whole OrdenanteImport rows or as their
 * codigo values only, both sorted by codigo.
 */
package com.bp.rpueyo.manager.database.ordenante.importer;

import com.bp.rpueyo.common.ordenante.importer.OrdenanteImport;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

//filas de la tabla de importacion de ordenantes
public class OrdenanteImporterDAO extends JdbcDaoSupport {

	public List<OrdenanteImport> findAll() {
		return getJdbcTemplate().query("SELECT * FROM ordenantes_import ORDER BY codigo", new BeanPropertyRowMapper<OrdenanteImport>(OrdenanteImport.class));
	}

	public List<String> findCodigos() {
		// There is no DISTINCT, so a codigo repeated in the table appears that many times in the
		// list.
		return getJdbcTemplate().queryForList("SELECT codigo FROM ordenantes_import ORDER BY codigo", String.class);
	}
}
