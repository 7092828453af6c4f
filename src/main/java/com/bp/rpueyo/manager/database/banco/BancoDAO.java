/*
 * Read-only queries on bancos. Every Banco is built by column-name matching with one shared
 * mapper.
 */
package com.bp.rpueyo.manager.database.banco;

import com.bp.rpueyo.common.banco.Banco;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class BancoDAO extends JdbcDaoSupport {

	/**
	 * Reused by both Banco queries instead of being created on each call.
	 */
	private static final BeanPropertyRowMapper<Banco> MAPPER = new BeanPropertyRowMapper<Banco>(Banco.class);

	public List<Banco> getBancosPreload() {
		return getJdbcTemplate().query("SELECT * FROM bancos ORDER BY codigo", MAPPER);
	}

	public List<Banco> findByCodigo(String codigo) {
		// Returns an empty list when no bank has that codigo, rather than throwing.
		return getJdbcTemplate().query("SELECT * FROM bancos WHERE codigo = ?", MAPPER, codigo);
	}

	//bancos adheridos a SEPA: los que tienen BIC
	public List<String> findCodigosBancosSepa() {
		// A bank whose bic is NULL or '' counts as having no BIC.
		return getJdbcTemplate().queryForList("SELECT codigo FROM bancos WHERE bic IS NOT NULL AND bic <> '' ORDER BY codigo", String.class);
	}
}
