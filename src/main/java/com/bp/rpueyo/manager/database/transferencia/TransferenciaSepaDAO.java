/*
 * Counterpart of AdeudoDirectoSepaDAO for transferencias_sepa: a highest-number query scoped to a
 * remesa and an ordenante, and a batch insert of TransferenciaSepa beans.
 */
package com.bp.rpueyo.manager.database.transferencia;

import com.bp.rpueyo.common.transferencia.TransferenciaSepa;

import java.util.List;

import org.springframework.jdbc.core.namedparam.SqlParameterSourceUtils;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class TransferenciaSepaDAO extends JdbcDaoSupport {

	//mayor numero de transferencia de la remesa y ordenante, 0 si no hay ninguna
	public Integer getMaxNumTransferencia(Integer codRemesa, String codigoOrdenante) {
		// The result is 0 when the pair has no transfers. A null codRemesa is bound as NULL, and
		// since cod_remesa = NULL matches no row, it also gives 0.
		return getJdbcTemplate().queryForObject("SELECT COALESCE(MAX(num_transferencia), 0) FROM transferencias_sepa WHERE cod_remesa = ? AND codigo_ordenante = ?",
				Integer.class, codRemesa, codigoOrdenante);
	}

	//inserta todas las transferencias en un solo batch
	public void executeMultiInsert(List<TransferenciaSepa> transferencias) {
		// createBatch wraps each bean so SimpleJdbcInsert can read its properties as column
		// values.
		new SimpleJdbcInsert(getJdbcTemplate()).withTableName("transferencias_sepa").executeBatch(SqlParameterSourceUtils.createBatch(transferencias));
	}
}
