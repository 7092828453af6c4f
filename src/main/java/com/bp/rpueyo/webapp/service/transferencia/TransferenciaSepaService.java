/*
 * Builds SEPA credit transfers for one remittance of the active payer and reports which clients
 * were skipped. A public entry picks either the listed grouping keys or all of the payer's
 * clients. For each client it validates the IBAN and matches the bank, then turns each
 * transfer-type concept into one transfer. Transfer numbers continue from the stored maximum for
 * that remittance, and all transfers are saved in one batch insert at the end. The summary text
 * can also be written to a timestamped file. Every DAO, the constants helper and the folder path
 * are set through setters and must be set before any generation call.
 */
package com.bp.rpueyo.webapp.service.transferencia;

import com.bp.rpueyo.common.banco.Banco;
import com.bp.rpueyo.common.cliente.Cliente;
import com.bp.rpueyo.common.concepto.Concepto;
import com.bp.rpueyo.common.mensajes.MensajesError;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.transferencia.TransferenciaSepa;
import com.bp.rpueyo.common.utils.data.ConstantUtil;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.common.utils.format.FormatUtil;
import com.bp.rpueyo.common.utils.iban.IbanUtil;
import com.bp.rpueyo.common.utils.validation.ValidatorUtil;
import com.bp.rpueyo.manager.database.banco.BancoDAO;
import com.bp.rpueyo.manager.database.cliente.ClienteDAO;
import com.bp.rpueyo.manager.database.concepto.ConceptoDAO;
import com.bp.rpueyo.manager.database.ordenante.OrdenanteDAO;
import com.bp.rpueyo.manager.database.transferencia.TransferenciaSepaDAO;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransferenciaSepaService {

	/**
	 * Collaborators set through the setters below; none is checked for null, so a missing one only
	 * fails when a generation method reaches it.
	 */
	private TransferenciaSepaDAO transferenciaSepaManager;
	private ClienteDAO clienteManager;
	private ConstantUtil constantUtilManager;
	private ConceptoDAO conceptoManager;
	private OrdenanteDAO ordenanteManager;
	private BancoDAO bancoManager;  
	/**
	 * Folder for the summary files; creearFicheroErrores creates it if it is absent.
	 */
	private String pathTempErrores;
	
	/**
	 * Builds the summary with generarTransferenciasAutomaticasAndFile, then writes it to a file
	 * named by the current epoch milliseconds plus ".txt" and returns that file's path. An
	 * IOException is rethrown unchecked, so callers see a RuntimeException. The transfers are
	 * already inserted by then, so a failed write does not undo them.
	 */
	public String generarTransferenciasAutomaticas(Integer numRemesa, Date fecha, List<String> clavesAgrupadas, String codigoConcepto){
		String resultado = "";
		String contenido  = generarTransferenciasAutomaticasAndFile( numRemesa,  fecha,  clavesAgrupadas,  codigoConcepto);
		try {
			resultado = creearFicheroErrores(contenido,System.currentTimeMillis()+".txt");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return resultado;
	}
	
	/**
	 * Only returns the summary text; it writes no file itself. A null or empty key list selects
	 * the all-clients path. Both helpers put exactly one counter and one message in their result,
	 * which is why index 0 is read.
	 */
	public String generarTransferenciasAutomaticasAndFile(Integer numRemesa, Date fecha, List<String> clavesAgrupadas, String codigoConcepto){
		int numTransferencias =0;
		String mensajes ="";
		// Looked up once and shared by both paths, so every transfer in this call belongs to the
		// same payer.
		Ordenante ordenanteActivo = this.ordenanteManager.getOrdenanteActivo();
		MensajesError resultadoTransferencias = new MensajesError();
		String mensajesError = "CLIENTES PARA LOS QUE NO SE HA GENERADO TRANSFERENCIAS: \n\n";
		if (clavesAgrupadas!= null && !clavesAgrupadas.isEmpty()){  
			resultadoTransferencias = createTransferenciasByClavesAgrupadas(fecha, clavesAgrupadas, ordenanteActivo, numRemesa, codigoConcepto);
			numTransferencias = resultadoTransferencias.getContadores().get(0);
			mensajesError = mensajesError+ resultadoTransferencias.getMensajes().get(0);
		}else{
			resultadoTransferencias = createTransferenciasForAllClientes(fecha, ordenanteActivo, numRemesa, codigoConcepto);
			numTransferencias = resultadoTransferencias.getContadores().get(0);
			mensajesError = mensajesError+ resultadoTransferencias.getMensajes().get(0);
		}
		// The header depends only on the count, while skipped-client lines are appended in both
		// cases, so a partial run lists its skips too.
		if (numTransferencias > 0)
			mensajes = "SE HA GENERADO LA REMESAN NUM: "+numRemesa+" con "+numTransferencias +" transferencias \n\n"+mensajesError;
		else 
			mensajes = "NO SE HA GENERADO NINGUNA TRANSFERENCIA."
					+ "COMPRUEBE LOS CONCEPTOS Y CLAVES AGRUPADAS ASIGNADAS A CLIENTES\n\n"+mensajesError;
		
	    return mensajes;
	}
	
	
	/**
	 * Generamos remesa para los clientes de las claves agrupadas indicadas
	 */
	private MensajesError createTransferenciasByClavesAgrupadas(Date fecha,List<String> clavesAgrupadas,Ordenante ordenanteActivo,int numRemesa,String codigoConcepto){
			// Banks and concepts are preloaded once and searched in memory for every client, not
			// queried per client.
			MensajesError resultadoMensajes = new MensajesError();
			MensajesError resultadoConceptos = new MensajesError();
			String mensajesError  = "";
			List<TransferenciaSepa> transferencias;
			List<Cliente> clientes;
			List<Banco> bancos;
			List<Concepto> conceptos;
			Banco banco;
			int numTransferenciasGeneradas = 0;
			bancos = bancoManager.getBancosPreload();
			conceptos = conceptoManager.getConceptosPreload();
			transferencias = new ArrayList<TransferenciaSepa>();
			Integer numTransferencia = transferenciaSepaManager.getMaxNumTransferencia(numRemesa,ordenanteActivo.getCodigo());
			// Numbering continues after the highest number stored for this remittance and payer.
			// For example, a stored maximum of 7 gives 8 to the first new transfer.
			numTransferencia = numTransferencia+1;
		    // Keys are handled in list order and numbering runs across all of them, so numbers
		    // stay consecutive over the whole call.
		    for (String  claveAgrupada:clavesAgrupadas) {
		    	 clientes = this.clienteManager.findByCodOrdenanteClaveAgrupadaConcepto(ordenanteActivo.getCodigo(), claveAgrupada, codigoConcepto);
		    	 for (Cliente cliente:clientes){
		    		 // Clients with an IBAN that fails either check are skipped without any line
		    		 // in the summary.
		    		 if (!ValidatorUtil.isIban(cliente.getIban()) || !IbanUtil.validarDCenCCC(cliente.getIban())){
		    			 continue;
		    		 }
    			     // Characters 4 to 8 of the IBAN, after the country code and two check digits,
    			     // are the bank code. For an IBAN beginning "ES91" then "2100", the lookup key
    			     // is "2100". A client whose bank is not in the preloaded list is skipped
    			     // silently.
    			     banco = getBanco(bancos, cliente.getIban().substring(4, 8));
			    	 if (banco == null){
			    		 continue;
			    	 }
	    			 // The helper appends to the shared transferencias list and numbers from
	    			 // numTransferencia. Its counter is then added here so the next client starts
	    			 // after the last number used. For example, with 8 as the start and two
	    			 // transfers for this client, the next client starts at 10.
	    			 resultadoConceptos =buildTransferenciaByConceptos( conceptos, transferencias, cliente, ordenanteActivo, claveAgrupada, DataUtil.dateToYYYYMMDD(fecha),banco.getBic(),numRemesa , numTransferencia);
		    		 numTransferenciasGeneradas = numTransferenciasGeneradas+resultadoConceptos.getContadores().get(0);
		    		 numTransferencia = numTransferencia+resultadoConceptos.getContadores().get(0);
		    		 mensajesError = mensajesError + resultadoConceptos.getMensajes().get(0); 
		    	}
		    }
		    // Nothing is written when no transfer was built; otherwise the whole remittance goes
		    // in one batch.
		    if (!transferencias.isEmpty()){
		    	this.transferenciaSepaManager.executeMultiInsert(transferencias);
		    }
		    resultadoMensajes.getContadores().add(numTransferenciasGeneradas);
		    resultadoMensajes.getMensajes().add(mensajesError);
			return resultadoMensajes;
	}
	
	/**
	 * Generamos remesa para todos los clientes del ordenante
	 */
	private  MensajesError  createTransferenciasForAllClientes(Date fecha,Ordenante ordenanteActivo, int numRemesa,String codigoConcepto){
			MensajesError resultadoMensajes = new MensajesError();
			MensajesError resultadoConceptos = new MensajesError();
			int numTransferenciasGeneradas = 0;
			List<Cliente> clientes;
			List<TransferenciaSepa> transferencias;
			List<Banco> bancos;
			List<Concepto> conceptos;
			Banco banco;
			String mensajesError  = "";
			// An empty key is passed to the client finder, and each transfer built here also
			// stores an empty grouping key.
			clientes = this.clienteManager.findByCodOrdenanteClaveAgrupadaConcepto(ordenanteActivo.getCodigo(), "", codigoConcepto);
			bancos = bancoManager.getBancosPreload();
			conceptos = conceptoManager.getConceptosPreload();
			transferencias = new ArrayList<TransferenciaSepa>();
			Integer numTransferencia = transferenciaSepaManager.getMaxNumTransferencia(numRemesa,ordenanteActivo.getCodigo());
			numTransferencia = numTransferencia+1;
			// Same per-client checks, numbering and batching as the grouped path, but over a
			// single client list.
			for (Cliente cliente : clientes) {
	    		 if (!ValidatorUtil.isIban(cliente.getIban()) || !IbanUtil.validarDCenCCC(cliente.getIban())){
	    			 continue;
	    		 }
    			 banco = getBanco(bancos, cliente.getIban().substring(4, 8));
		    	 if (banco == null){
		    		 continue;
		    	 }
    			 resultadoConceptos = buildTransferenciaByConceptos( conceptos, transferencias, cliente, ordenanteActivo, "", DataUtil.dateToYYYYMMDD(fecha),banco.getBic(),numRemesa,numTransferencia);
	    		 numTransferenciasGeneradas = numTransferenciasGeneradas+resultadoConceptos.getContadores().get(0);
	    		 numTransferencia = numTransferencia+resultadoConceptos.getContadores().get(0);
	    		 mensajesError = mensajesError + resultadoConceptos.getMensajes().get(0); 
		    }
		    if (!transferencias.isEmpty()){
		    	this.transferenciaSepaManager.executeMultiInsert(transferencias);
		    }
			resultadoMensajes.getContadores().add(numTransferenciasGeneradas);
			resultadoMensajes.getMensajes().add(mensajesError);
			return resultadoMensajes;    
	}
	
	private MensajesError buildTransferenciaByConceptos(		
			List<Concepto> conceptos,
			List<TransferenciaSepa> transferencias,
			Cliente cliente,
			Ordenante ordenante,
			String claveAgrupada,
			String fechaAbono,
			String bicBeneficiario,
			int numRemesa,
			int numTransferenciaInicial
			){
		MensajesError resultado = new MensajesError();
		String mensajesError = "";
		int transferenciasGeneradas = 0;
		int numTransferencia = numTransferenciaInicial;
		// Codes are taken only when the client's string contains the separator. A client holding a
		// single code without a separator yields no transfer and no summary line.
		if (cliente.getCodigosConceptos() != null && cliente.getCodigosConceptos().contains(DataUtil.SEPARATORFIELD)){
			String[] codigosConceptos = cliente.getCodigosConceptos().split(DataUtil.SEPARATORFIELD);
			// Every transfer-type code of the client is used, not only the concept code given to
			// the finder, so one client can produce several transfers.
			for (String codigoConcepto:codigosConceptos){
				if (codigoConcepto.startsWith(DataUtil.TRANSFERECIA_COD)){
					String tipoConcepto = DataUtil.TRANSFERECIA_COD;
					// The type prefix is its first character, and the rest is the concept code
					// matched together with the type.
					Concepto concepto = getConcepto(conceptos,codigoConcepto.isEmpty() ? "" : codigoConcepto.substring(1, codigoConcepto.length()),tipoConcepto);
					// A transfer is built only when the concept exists, its amount is strictly
					// positive, the account part of the IBAN passes the CCC check and the
					// beneficiary BIC is non-empty.
					if (concepto != null && FormatUtil.stringToBigDecimal(concepto.getImporte()).compareTo(BigDecimal.ZERO) == 1 && IbanUtil.getCccValido(IbanUtil.getCccFromIban(cliente.getIban())) && bicBeneficiario != null && !bicBeneficiario.isEmpty()){ 
						TransferenciaSepa transferencia = new TransferenciaSepa();
						transferencia.setFechaCreacion(new Date());
						// The payer-side bank BIC and name always come from configured defaults,
						// not from the payer record.
						transferencia.setBancoBic(this.constantUtilManager.getBicOrdentanteBancoDefualt());
						transferencia.setBancoNombre(this.constantUtilManager.getBancoOrdentanteDefault());
						transferencia.setNumTransferencia(numTransferencia);
						transferencia.setCodCliente(cliente.getCodigo());
						transferencia.setClaveAgrupada(claveAgrupada);      
						transferencia.setFechaAbono(fechaAbono);
						transferencia.setBancoOficina(ordenante.getCodigoOficina());
						transferencia.setCodigoOrdenante(ordenante.getCodigo());
						transferencia.setNombreOrdenante(ordenante.getNombre());	
						transferencia.setNombreBeneficiario(cliente.getNombre());
						transferencia.setNifCifBeneficiario(cliente.getNif());
						// Each transfer carries one concept, so its concept list, descriptions and
						// total are all that concept's amount. The amount string must also be
						// parseable by the BigDecimal constructor.
						transferencia.setImportesConcepto(concepto.getImporte().toString());
						transferencia.setDescripcionesConcepto(concepto.getDescripcion());
						transferencia.setTotalConceptos(new BigDecimal(concepto.getImporte()));
						transferencia.setIbanBeneficiario(cliente.getIban());
						transferencia.setNombreTitularCuenta(cliente.getTitularIban());
						transferencia.setDomicilioTitularCuenta(cliente.getDomicilio());
						transferencia.setPoblacionTitularCuenta("");
						transferencia.setCpTitularCuenta(cliente.getCodPostal());
						transferencia.setProvinciaTitularCuenta("");
						transferencia.setCodRemesa(numRemesa);
						transferencia.setCodigoTipo(cliente.getTipoTransferencia());
						transferencia.setBicBeneficiario(bicBeneficiario);
						transferencias.add(transferencia);
						// The number is advanced only for a built transfer, so a rejected concept
						// leaves no gap in the numbering.
						numTransferencia = numTransferencia +1;
						transferenciasGeneradas = transferenciasGeneradas+ 1;
					}else{
						// One summary entry is added for each rejected concept, so a client can
						// appear more than once.
						mensajesError = mensajesError + buildMensajeError( cliente, concepto, bicBeneficiario);
					}
				}
			}
		}
		// Fresh single-element lists are set here because callers read index 0 of each.
		List<String> mensajes = new ArrayList<String>();
		List<Integer> contadores = new ArrayList<Integer>();
		mensajes.add(mensajesError);
		contadores.add(transferenciasGeneradas);
		resultado.setContadores(contadores);
		resultado.setMensajes(mensajes);
		return resultado;
	}
	
	/**
	 * The checks are independent, so one client line can hold several reasons. A rejection caused
	 * only by an invalid CCC, or by a null BIC, adds no text at all.
	 */
	private String buildMensajeError(Cliente cliente, Concepto concepto, String bicBeneficiario){
		String mensajeError = "";
		if (concepto ==null){
			mensajeError = mensajeError + "- El cliente: "+cliente.getNombre()+ " No tiene asignado concepto o no es valido \n\n";
		}if (concepto !=null && FormatUtil.stringToBigDecimal(concepto.getImporte()).compareTo(BigDecimal.ZERO) != 1){
			mensajeError = mensajeError +"- El cliente: "+cliente.getNombre()+ " tiene asignado un concepto con importe igual o inferior a 0,0 Euros \n\n";
		}if (bicBeneficiario != null && bicBeneficiario.isEmpty()){
			mensajeError = mensajeError +"- El cliente: "+cliente.getNombre()+ " tiene un IBAN cuyo bic no esta adherido a SEPA  \n\n";
		}

		return mensajeError;
	}
	

	/**
	 * Linear scan returning the first bank whose code equals the four-character key, or null when
	 * none matches. Calling equals on the key lets a bank with a null code be passed over.
	 */
	private Banco getBanco(List<Banco> bancos,String codigoBanco){
		for (Banco banco:bancos){
			if (codigoBanco.equals(banco.getCodigo())){
				return banco;
			}
		}
		return null;
	}
	
	/**
	 * Both code and type must match, and the first match in list order wins. Null means the client
	 * gets the "no concept" summary line.
	 */
	private Concepto getConcepto(List<Concepto> conceptos,String codigo, String tipo){
		 for (Concepto concepto:conceptos){
			 if (concepto.getCodigo().equals(codigo) && concepto.getTipo().equals(tipo) ){
				 return concepto;
			 }
		 }
		 return null;
	}
	
	/**
	 * The result of mkdirs is ignored; if the folder cannot be created, the FileWriter below
	 * throws the IOException. FileWriter truncates an existing file of the same name. Closing the
	 * PrintWriter also closes the writers it wraps, which flushes the text to disk.
	 */
	public String creearFicheroErrores(String  errores, String nombreFichero) throws IOException{
		File carpetaTemp = new File(this.pathTempErrores);
		carpetaTemp.mkdirs(); 
		File ficheroErrores = new File(this.pathTempErrores + File.separator + nombreFichero);
		ficheroErrores.createNewFile();
		FileWriter fw = new FileWriter(ficheroErrores);
		BufferedWriter bw = new BufferedWriter(fw);
		PrintWriter wr = new PrintWriter(bw);  
		wr.write(errores);
		wr.close();
		bw.close();
		// The returned path is built the same way as the file above, so it points at the file just
		// written.
		return this.pathTempErrores + File.separator + nombreFichero;
	}


	public void setTransferenciaSepaManager(
			TransferenciaSepaDAO transferenciaSepaManager) {
		this.transferenciaSepaManager = transferenciaSepaManager;
	}


	public void setClienteManager(ClienteDAO clienteManager) {
		this.clienteManager = clienteManager;
	}


	public void setConstantUtilManager(ConstantUtil constantUtilManager) {
		this.constantUtilManager = constantUtilManager;
	}


	public void setConceptoManager(ConceptoDAO conceptoManager) {
		this.conceptoManager = conceptoManager;
	}


	public void setOrdenanteManager(OrdenanteDAO ordenanteManager) {
		this.ordenanteManager = ordenanteManager;
	}


	public void setBancoManager(BancoDAO bancoManager) {
		this.bancoManager = bancoManager;
	}

	public void setPathTempErrores(String pathTempErrores) {
		this.pathTempErrores = pathTempErrores;
	}

}
