/*
 * Checks imported presentador, ordenante and cliente rows against reference data before they are
 * imported, and writes a plain-text error report. Each public test method loads its rows through
 * an injected DAO, passes each row to a private check that returns either an empty string or error
 * lines, and concatenates the results after a header. creearFicheroErrores then writes that text
 * to a file under pathTempErrores and returns the file's path. All DAOs and the report directory
 * come in through setters and must be set before any test method runs.
 */
package com.bp.rpueyo.webapp.service.importer.tester;

import com.bp.rpueyo.common.banco.Banco;
import com.bp.rpueyo.common.cliente.importer.ClienteImport;
import com.bp.rpueyo.common.ordenante.importer.OrdenanteImport;
import com.bp.rpueyo.common.presentador.importer.PresentadorImport;
import com.bp.rpueyo.manager.database.banco.BancoDAO;
import com.bp.rpueyo.manager.database.claveagrupada.ClaveAgrupadaDAO;
import com.bp.rpueyo.manager.database.cliente.ClienteDAO;
import com.bp.rpueyo.manager.database.concepto.ConceptoDAO;
import com.bp.rpueyo.manager.database.ordenante.importer.OrdenanteImporterDAO;
import com.bp.rpueyo.manager.database.presentador.importer.PresentadorImporterDAO;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

public class TesterImporter {
   
	/**
	 * Collaborators injected through the setters at the end of the class; nothing here guards
	 * against one being left unset.
	 */
	private ClienteDAO clienteDao;
	private ConceptoDAO conceptoDao;
	private PresentadorImporterDAO presentadorImporterDao;
	private OrdenanteImporterDAO ordenanteImporterDao;
	private BancoDAO bancoDao;
	private ClaveAgrupadaDAO claveAgrupadaDao;
	
	/**
	 * Directory for the reports.
	 */
	private String pathTempErrores;
	
	/**
	 * tests the presentador tables
	 * @return String: path of the file with the errors found
	 */
	public String testImportPresentadores(String nombreFichero){
		
		// The header counts every row loaded, not just failing ones, so a report with a count and
		// no error lines means all rows passed.
		String mensaje = "";
		
		List<PresentadorImport> presentadores = presentadorImporterDao.findAll();
		
		mensaje += "PRESENTADORES a Importar: "+ presentadores.size() +"\n\n";
		
		mensaje += "ERRORES ENCONTRADOS: \n\n";
		
		for(PresentadorImport pi: presentadores){
			// Each call adds nothing for a valid presentador, so only failing rows add text after
			// the header.
			mensaje += this.testPresentador(pi);
		}
		
		try {
			// The checked IOException is rethrown unchecked, so callers need no throws clause but
			// get no report path if writing fails.
			return this.creearFicheroErrores(mensaje, nombreFichero);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
   /**
    * tests conceptos, claves agrupadas, NIF and banco codes in clientes
    * @return String: path of the file with the errors found
    */
	public String testImportClientes(String nombreFichero){
		
		String mensaje = "";
				
        // The report has one block per ordenante code, in the order the DAO returns them.
        List<String> codigosOrdenantes = ordenanteImporterDao.findCodigos();
        
        for(String codigo: codigosOrdenantes){
        	// Only this loop writes the cliente report; testImportClientesByOrdenante itself
        	// returns text and writes no file.
        	mensaje += this.testImportClientesByOrdenante(codigo);
        }
        
      //escribir mensaje en fichero y guardar PATH  
		try {
			return this.creearFicheroErrores(mensaje, nombreFichero);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}	
	}
	
  /**
   * The three reference lists are queried again on every call, so with N ordenantes each list is
   * read N times.
   */
  public String testImportClientesByOrdenante(String codigoOrdenante){
		
		String mensaje = "";
		
        //GET ALL CLIENTES ORDENANTE
        List<ClienteImport> clientes = clienteDao.importarClientesOrdenantes(codigoOrdenante);
        
        //GET ALL CODIGOS CONCEPTOS
        List<String> codigosConceptos = conceptoDao.findCodigos();
        
        // Holds the valid clave agrupada codes that testConceptos checks each cliente against.
        List<String> clavesAgrupadas = claveAgrupadaDao.findCodigos();
        
        // Holds only SEPA bank codes, so a cliente whose bank code is absent here is reported as
        // not belonging to SEPA.
        List<String> codigosBancos = bancoDao.findCodigosBancosSepa();
         
        mensaje += "\n -----> Clientes a Importar del Ordenante "+codigoOrdenante + ": "+ clientes.size() +"\n\n";
        
        mensaje += "ERRORES ENCONTRADOS: \n\n";
        
        // Each cliente gets both checks, and its concepto and clave errors come before its NIF and
        // bank errors.
        for(ClienteImport ci: clientes){
           //vemos que existan todas las claves agrupadas y los códigos de conceptos
        	mensaje += this.testConceptos(codigosConceptos, clavesAgrupadas, ci);
        	
        	//vemos el NIF y que el banco pertenezca a sepa
        	mensaje += this.testBancoNIFCliente(ci, codigosBancos);
        }
        
        return mensaje;
	}
	
	
	public String testImportOrdenantes(String nombreFichero){
		
		String mensaje = "";
		
		//ORDENANTES A IMPORTAR
        List<OrdenanteImport> ordenantes = ordenanteImporterDao.findAll();
        
        // Plain assignment gives the same result as appending because mensaje is still empty at
        // this point.
        mensaje = "\n ******** ORDENANTES a Importar: "+ ordenantes.size() +"\n\n";
        
        mensaje += "ERRORES ENCONTRADOS: \n\n";
        
        for(OrdenanteImport oi: ordenantes){
        	mensaje += this.testOrdenantes(oi);
        }
        
      //escribir mensaje en fichero y guardar PATH  
		try {
			return this.creearFicheroErrores(mensaje, nombreFichero);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
        
	}
	
	
	/*
	 * utilities
	 */
	
	private String testConceptos(List<String> codigosConceptos, List<String> clavesAgrupadas, ClienteImport ci){
		
		String mensaje = "";
		
		// A null or empty code is skipped, so blank slots are never errors. For example, a cliente
		// named "Ana" with clave "Z9" missing from clavesAgrupadas adds "-Ana CLAVE AGRUPADA: Z9
		// INEXISTENTE".
		if(ci.getClaveAgrupada() != null && !ci.getClaveAgrupada().isEmpty()){
    		if(!clavesAgrupadas.contains(ci.getClaveAgrupada())){
    			mensaje += "-"+ ci.getNombre() + " CLAVE AGRUPADA: " + ci.getClaveAgrupada() + " INEXISTENTE \n\n";
    		}
    	}
    	
    	// The same skip-if-blank rule is repeated for each of the sixteen concepto slots, and each
    	// unknown code adds its own line.
    	if(ci.getCodCon01()!= null && !ci.getCodCon01().isEmpty()){
    		if(!codigosConceptos.contains(ci.getCodCon01())){
    			mensaje += "-"+ ci.getNombre() + " CODIGO CONCEPTO: " + ci.getCodCon01() + " INEXISTENTE \n\n";
    		}
    	}
    	
    	if(ci.getCodCon02() != null && !ci.getCodCon02().isEmpty()){
    		if(!codigosConceptos.contains(ci.getCodCon02())){
    			mensaje += "-"+ ci.getNombre() + " CODIGO CONCEPTO: " + ci.getCodCon02() + " INEXISTENTE \n\n";
    		}
    	}
    	
    	if(ci.getCodCon03() != null && !ci.getCodCon03().isEmpty()){
    		if(!codigosConceptos.contains(ci.getCodCon03())){
    			mensaje += "-"+ ci.getNombre() + " CODIGO CONCEPTO: " + ci.getCodCon03() + " INEXISTENTE \n\n";
    		}
    	}
    	
    	if(ci.getCodCon04() != null && !ci.getCodCon04().isEmpty()){
    		if(!codigosConceptos.contains(ci.getCodCon04())){
    			mensaje += "-"+ ci.getNombre() + " CODIGO CONCEPTO: " + ci.getCodCon04() + " INEXISTENTE \n\n";
    		}
    	}
    	
    	if(ci.getCodCon05() != null && !ci.getCodCon05().isEmpty()){
    		if(!codigosConceptos.contains(ci.getCodCon05())){
    			mensaje += "-"+ ci.getNombre() + " CODIGO CONCEPTO: " + ci.getCodCon05() + " INEXISTENTE \n\n";
    		}
    	}
    	
    	if(ci.getCodCon06()!= null && !ci.getCodCon06().isEmpty()){
    		if(!codigosConceptos.contains(ci.getCodCon06())){
    			mensaje += "-"+ ci.getNombre() + " CODIGO CONCEPTO: " + ci.getCodCon06() + " INEXISTENTE \n\n";
    		}
    	}
    	
    	if(ci.getCodCon07() != null && !ci.getCodCon07().isEmpty()){
    		if(!codigosConceptos.contains(ci.getCodCon07())){
    			mensaje += "-"+ ci.getNombre() + " CODIGO CONCEPTO: " + ci.getCodCon07() + " INEXISTENTE \n\n";
    		}
    	}
    	
    	if(ci.getCodCon08() != null && !ci.getCodCon08().isEmpty()){
    		if(!codigosConceptos.contains(ci.getCodCon08())){
    			mensaje += "-"+ ci.getNombre() + " CODIGO CONCEPTO: " + ci.getCodCon08() + " INEXISTENTE \n\n";
    		}
    	}
    	
    	if(ci.getCodCon09() != null && !ci.getCodCon09().isEmpty()){
    		if(!codigosConceptos.contains( ci.getCodCon09())){
    			mensaje += "-"+ ci.getNombre() + " CODIGO CONCEPTO: " + ci.getCodCon09() + " INEXISTENTE \n\n";
    		}
    	}
    	
    	if(ci.getCodCon10() != null && !ci.getCodCon10().isEmpty()){
    		if(!codigosConceptos.contains(ci.getCodCon10())){
    			mensaje += "-"+ ci.getNombre() + " CODIGO CONCEPTO: " + ci.getCodCon10() + " INEXISTENTE \n\n";
    		}
    	}
    	
    	if(ci.getCodCon11() != null && !ci.getCodCon11().isEmpty()){
    		if(!codigosConceptos.contains(ci.getCodCon11())){
    			mensaje += "-"+ ci.getNombre() + " CODIGO CONCEPTO: " + ci.getCodCon11() + " INEXISTENTE \n\n";
    		}
    	}
    	
    	if(ci.getCodCon12() != null && !ci.getCodCon12().isEmpty()){
    		if(!codigosConceptos.contains(ci.getCodCon12())){
    			mensaje += "-"+ ci.getNombre() + " CODIGO CONCEPTO: " + ci.getCodCon12() + " INEXISTENTE \n\n";
    		}
    	}
    	
    	if(ci.getCodCon13() != null && !ci.getCodCon13().isEmpty()){
    		if(!codigosConceptos.contains(ci.getCodCon13())){
    			mensaje += "-"+ ci.getNombre() + " CODIGO CONCEPTO: " + ci.getCodCon13() + " INEXISTENTE \n\n";
    		}
    	}
    	
    	if(ci.getCodCon14() != null && !ci.getCodCon14().isEmpty()){
    		if(!codigosConceptos.contains(ci.getCodCon14())){
    			mensaje += "-"+ ci.getNombre() + " CODIGO CONCEPTO: " + ci.getCodCon14() + " INEXISTENTE \n\n";
    		}
    	}
    	
    	if(ci.getCodCon15() != null && !ci.getCodCon15().isEmpty()){
    		if(!codigosConceptos.contains(ci.getCodCon15())){
    			mensaje += "-"+ ci.getNombre() + " CODIGO CONCEPTO: " + ci.getCodCon15() + " INEXISTENTE \n\n";
    		}
    	}
    	
    	if(ci.getCodCon16() != null && !ci.getCodCon16().isEmpty()){
    		if(!codigosConceptos.contains(ci.getCodCon16())){
    			mensaje += "-"+ ci.getNombre() + " CODIGO CONCEPTO: " + ci.getCodCon16() + " INEXISTENTE \n\n";
    		}
    	}
    	
    	return mensaje;
	}
	
	/**
	 * Returns an empty string when the presentador passes; otherwise it returns up to two error
	 * lines.
	 */
	private String testPresentador(PresentadorImport pi){
		String mensaje = "";
		
		if(pi.getNifCif() == null || pi.getNifCif().isEmpty()){
			mensaje += "- PRESENTADOR: "+ pi.getCodigo() +" CON NIF-CIF INVALIDO \n";
		}
		// The bank is looked up by code for each presentador, one query per row.
		List<Banco> bancosPresentador = bancoDao.findByCodigo(pi.getCodBanco());
		// Only the first match is checked. Short-circuit evaluation means get(0) runs only on a
		// non-null, non-empty list, and the bank passes only if that first entry has a non-empty
		// BIC.
		if(bancosPresentador == null || bancosPresentador.isEmpty() || bancosPresentador.get(0).getBic()== null || bancosPresentador.get(0).getBic().isEmpty()){
			mensaje += "- PRESENTADOR: "+ pi.getCodigo()+" EL BANCO (" +pi.getCodBanco()+ ")NO PERTENECE A SEPA  \n";
		}
		
		return mensaje;
	}
	
	/**
	 * Unlike the presentador and ordenante checks, this one runs no query and tests membership in
	 * the preloaded list of SEPA codes.
	 */
	private String testBancoNIFCliente(ClienteImport ci, List<String> codigosBancos){
		
		String mensaje = "";
		
		if(ci.getNif() == null || ci.getNif().isEmpty()){
			mensaje += "- CLIENTE: "+ ci.getCodigo() +" CON NIF-CIF INVALIDO \n";
		}
		
		if(!codigosBancos.contains(ci.getCodBanco())){
			mensaje += "- CLIENTE: "+ ci.getCodigo()+" EL BANCO (" +ci.getCodBanco()+ ")NO PERTENECE A SEPA  \n";
		}
		
		return mensaje;
	}
	
	
	/**
	 * Applies the same NIF and first-match BIC rules as testPresentador, using the ordenante's own
	 * field names.
	 */
	private String testOrdenantes(OrdenanteImport oi){
		String mensaje = "";
		
		if(oi.getNifcif() == null || oi.getNifcif().isEmpty()){
			mensaje += "- ORDENANTE: "+ oi.getCodigo() +" CON NIF-CIF INVALIDO \n";
		}
		
		// An unknown bank code gives an empty or null list, and the next line reports it as not
		// SEPA.
		List<Banco> bancosOrdenante = bancoDao.findByCodigo(oi.getCodigoBanco());
		if(bancosOrdenante == null || bancosOrdenante.isEmpty() || bancosOrdenante.get(0).getBic()== null || bancosOrdenante.get(0).getBic().isEmpty()){
			mensaje += "- ORDENANTE: "+ oi.getCodigo()+" EL BANCO (" +oi.getCodigoBanco()+ ")NO PERTENECE A SEPA  \n";
		}
		return mensaje;
	}
	
	
	
	/**
	 * Writes mensaje into pathTempErrores/nombreFichero and returns that path.
	 */
	public String creearFicheroErrores(String mensaje, String nombreFichero) throws IOException{
		
		//creamos el directorio
		new File(pathTempErrores).mkdirs();
		
		//creamos el fichero
		File ficheroErrores = new File(pathTempErrores + File.separator + nombreFichero);
		// If the file already exists, createNewFile returns false, which is ignored; the
		// FileWriter below then truncates the file, so an earlier report with the same name is
		// replaced.
		ficheroErrores.createNewFile();
		
		//escribir mensaje en el fichero
		FileWriter fw = new FileWriter(ficheroErrores);
		BufferedWriter bw = new BufferedWriter(fw);
		// Both wrappers write to the same FileWriter, so closing the outermost one flushes the
		// buffered text to disk.
		PrintWriter wr = new PrintWriter(bw);
		
		wr.write(mensaje);
		
		// Closing the PrintWriter also closes the writers it wraps, so the bw.close() that follows
		// has no further effect.
		wr.close();
	    bw.close();
	    
	    // The returned path is built the same way as the file above, so callers can open the
	    // report directly.
	    return  pathTempErrores + File.separator + nombreFichero;    
	}

	/**
	 * Setter injection, called once during configuration before any test method is used.
	 */
	public void setClienteDao(ClienteDAO clienteDao) {
		this.clienteDao = clienteDao;
	}

	public void setConceptoDao(ConceptoDAO conceptoDao) {
		this.conceptoDao = conceptoDao;
	}
	
	public void setPresentadorImporterDao(PresentadorImporterDAO presentadorImporterDao ) {
		this.presentadorImporterDao = presentadorImporterDao;
	}
	
	public void setOrdenanteImporterDao(OrdenanteImporterDAO ordenanteImporterDao) {
		this.ordenanteImporterDao = ordenanteImporterDao;
	}

	public void setBancoDao(BancoDAO bancoDao) {
		this.bancoDao = bancoDao;
	}

	public void setClaveAgrupadaDao(ClaveAgrupadaDAO claveAgrupadaDao) {
		this.claveAgrupadaDao = claveAgrupadaDao;
	}

	public void setPathTempErrores(String pathTempErrores) {
		this.pathTempErrores = pathTempErrores;
	}
}
