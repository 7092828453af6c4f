/*
 * Reads from and batch-writes to adeudos_directos_sepa through the JdbcTemplate that
 * JdbcDaoSupport exposes once a DataSource is set.
 */
package com.bp.rpueyo.manager.database.adeudodirecto;

import com.bp.rpueyo.common.adeudo.AdeudoDirectoSepa;

import java.util.List;

import org.springframework.jdbc.core.namedparam.SqlParameterSourceUtils;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class AdeudoDirectoSepaDAO extends JdbcDaoSupport {

	//mayor numero de recibo de la remesa y ordenante, 0 si no hay ninguno
	public int getMaxNumRecibo(int codRemesa, String codigoOrdenante) {
		// COALESCE turns an empty match into 0 instead of null, so unboxing to int never meets
		// null.
		return getJdbcTemplate().queryForObject("SELECT COALESCE(MAX(num_recibo), 0) FROM adeudos_directos_sepa WHERE cod_remesa = ? AND codigo_ordenante = ?",
				Integer.class, codRemesa, codigoOrdenante);
	}

	//inserta todos los adeudos en un solo batch
	public void executeMultiInsert(List<AdeudoDirectoSepa> adeudos) {
		// SimpleJdbcInsert reads the table's columns from metadata and fills each one from the
		// bean property with the matching camelCase or underscore name.
		new SimpleJdbcInsert(getJdbcTemplate()).withTableName("adeudos_directos_sepa").executeBatch(SqlParameterSourceUtils.createBatch(adeudos));
	}
}
