/*
 * Builds a remittance of SEPA direct debit records for the active ordenante and reports which
 * clients got none. The entry point walks either the given grouping keys or all clients that match
 * the concept filter. For each client with a valid IBAN and a known bank, it turns each permitted
 * concept code into one record, numbering receipts after the highest one already stored. Records
 * are gathered in one shared list and inserted in a single batch. Per-client error text is
 * concatenated into a summary, which is written to a file. All DAOs and the error path come in
 * through setters and must be set first.
 */
package com.bp.rpueyo.webapp.service.adeudodirecto;

import com.bp.rpueyo.common.adeudo.AdeudoDirectoSepa;
import com.bp.rpueyo.common.banco.Banco;
import com.bp.rpueyo.common.cliente.Cliente;
import com.bp.rpueyo.common.concepto.Concepto;
import com.bp.rpueyo.common.historico.cliente.mandato.MandatoCliente;
import com.bp.rpueyo.common.mensajes.MensajesError;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.utils.data.ConstantUtil;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.common.utils.format.FormatUtil;
import com.bp.rpueyo.common.utils.iban.IbanUtil;
import com.bp.rpueyo.common.utils.validation.ValidatorUtil;
import com.bp.rpueyo.manager.database.adeudodirecto.AdeudoDirectoSepaDAO;
import com.bp.rpueyo.manager.database.banco.BancoDAO;
import com.bp.rpueyo.manager.database.cliente.ClienteDAO;
import com.bp.rpueyo.manager.database.concepto.ConceptoDAO;
import com.bp.rpueyo.manager.database.historico.cliente.mandato.MandatoClienteDAO;
import com.bp.rpueyo.manager.database.ordenante.OrdenanteDAO;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Genera los adeudos directos SEPA de una remesa y el fichero con los clientes para los que no se han generado.
 */
public class AdeudoDirectoSepaService {
    /**
     * Collaborators injected through the setters below; none is created here, so each must be set
     * before a generation runs.
     */
    private AdeudoDirectoSepaDAO adeudoDirectoSepaManager;
    private ClienteDAO clienteManager;
    private ConstantUtil constantUtilManager;
    private ConceptoDAO conceptoManager;
    private OrdenanteDAO ordenanteManager;
    private BancoDAO bancoManager;
    private MandatoClienteDAO mandatoManager;
    //path donde se dejan los ficheros de errores al generar Adeudos Directos SEPA

    private String pathTempErrores;


    /**
     * Generar Adeudos Directos Sepa Automaticas OPCION
     */
    public String generarAdeudoDirectosAutomaticas(String tipoAdeudo,Integer numRemesa, Date fecha,
                                          List<String> clavesAgrupadas, String tipoSecuencia,
                                          String conceptosFiltro) {
        // The summary is built, and the records are inserted, before anything is written; the file
        // is then named after the current time in milliseconds plus .txt.
        String contenido = generarAdeudoDirectosAutomaticasAndFile(tipoAdeudo,numRemesa, fecha, clavesAgrupadas, tipoSecuencia, conceptosFiltro);
        try {
            return creearFicheroErrores(contenido, System.currentTimeMillis() + ".txt");
        } catch (IOException e) {
            // By the time a write failure surfaces here as an unchecked exception, the batch
            // insert has already been executed.
            throw new RuntimeException(e);
        }
    }


    /**
     * Returns the human-readable summary rather than a file path: a header with the remittance
     * number and created count when at least one record was made, otherwise a hint to check
     * concepts and keys, followed in both cases by the per-client error lines.
     */
    public String generarAdeudoDirectosAutomaticasAndFile(String tipoAdeudo,Integer numRemesa, Date fecha,
                                                              List<String> clavesAgrupadas, String tipoSecuencia,
                                                              String conceptosFiltro) {
        Ordenante ordenanteActivo = ordenanteManager.getOrdenanteActivo();
        MensajesError resultado = new MensajesError();
        int total = 0;
        String cabeceraResultado ="CLIENTES PARA LOS QUE NO SE HA GENERADO ADEUDO: \n\n";
        String mensajes ="";
        // A null or empty key list means no grouping: every client of the ordenante that matches
        // the concept filter is processed instead.
        if(clavesAgrupadas != null && !clavesAgrupadas.isEmpty()){
            resultado =  createAdeudoDirectosByClavesAgrupadas(tipoAdeudo,fecha, clavesAgrupadas, ordenanteActivo, tipoSecuencia,numRemesa,  conceptosFiltro);
            total = resultado.getContadores().get(0);
            mensajes = cabeceraResultado+resultado.getMensajes().get(0);
        }
        else{
            resultado =  createAdeudoDirectosForAllClientes(tipoAdeudo,fecha,  ordenanteActivo, tipoSecuencia, numRemesa,  conceptosFiltro);
            total = resultado.getContadores().get(0);
            mensajes = cabeceraResultado+resultado.getMensajes().get(0);
        }
        // Zero created records still returns the error list, so callers get the reasons even for
        // an empty remittance.
        if(total > 0)
            return "SE HA GENERADO LA REMESAN NUM: "+numRemesa+" con " + total + " adeudos \n\n" +mensajes;
        else return "NO SE HA GENERADO NINGUN ADEUDO.COMPRUEBE LOS CONCEPTOS Y CLAVES AGRUPADAS ASIGNADAS A CLIENTES\n\n"+mensajes;
    }

    /**
     * Runs one client query per grouping key and stores that key on each record built for the
     * clients it returned.
     */
    private MensajesError createAdeudoDirectosByClavesAgrupadas(String tipoAdeudo,Date fecha, List<String> clavesAgrupadas, Ordenante ordenante, String tipoSecuencia,
                                                         int numRemesa, String conceptosFiltro) {
        MensajesError resultado = new MensajesError();
        MensajesError resultadoCliente = new MensajesError();
        int total = 0 ;
        String mensajes="";
        List<AdeudoDirectoSepa> adeudos = new ArrayList<AdeudoDirectoSepa>();
        // Banks, concepts and mandates are loaded once up front and then searched in memory for
        // every client, instead of being queried per client.
        List<Banco> bancosPreload = bancoManager.getBancosPreload();
        List<Concepto> conceptosPreload = conceptoManager.getConceptosPreload();
        List<MandatoCliente> mandatos = mandatoManager.findMandatoByCodOrdenante(ordenante.getCodigo());
        // Receipt numbers continue after the highest one already stored for this remittance and
        // ordenante; e.g. a stored maximum of 41 makes the first new receipt 42.
        int row = adeudoDirectoSepaManager.getMaxNumRecibo(numRemesa, ordenante.getCodigo()) + 1;

        for (String clave : clavesAgrupadas) {
            List<Cliente> clientes = clienteManager.findByCodOrdenanteClaveAgrupadaConcepto(ordenante.getCodigo(), clave,conceptosFiltro);
            for (Cliente cliente : clientes) {
                // Clients whose IBAN fails the format or check-digit test, or whose bank code has
                // no preloaded bank, are skipped without adding any error text.
                if (ValidatorUtil.isIban(cliente.getIban())&& IbanUtil.validarDCenCCC(cliente.getIban())) {
                    // Characters 4 to 7 of the IBAN, right after the country code and check
                    // digits, are the bank code; for an IBAN beginning ES00 1234, the lookup key
                    // is 1234.
                    Banco banco = getBanco(bancosPreload, cliente.getIban().substring(4, 8));
                    if (banco != null) {
                        resultadoCliente = buildAdeudoDirectoByConceptos(tipoAdeudo,mandatos, conceptosPreload, adeudos, cliente, ordenante, clave,
                                DataUtil.dateToYYYYMMDD(fecha), banco.getBic(), tipoSecuencia, numRemesa,
                                conceptosFiltro,  row);
                        // The builder's counter is the number of records it appended to the shared
                        // list; e.g. starting at 42 and creating 2, this client used 42 and 43,
                        // and the next one starts at 44.
                        total = total + resultadoCliente.getContadores().get(0);
                        // el siguiente cliente continua la numeracion de recibos
                        row = row + resultadoCliente.getContadores().get(0);
                        mensajes = mensajes + resultadoCliente.getMensajes().get(0);
                    }
                }
            }
        }
        // All records of the run go out in one batch insert; when none were built, the DAO is not
        // called.
        if (!adeudos.isEmpty()) {
            adeudoDirectoSepaManager.executeMultiInsert(adeudos);
        }
        resultado.getContadores().add(total);
        resultado.getMensajes().add(mensajes);
        return resultado;
    }

    /**
     * Linear search returning the first bank whose code matches exactly, or null when none does.
     */
    private Banco getBanco(List<Banco> bancos, String codigo) {
        for (Banco b : bancos)if(codigo.equals(b.getCodigo()))return b;
        return null;
    }

    /**
     * Same flow as the grouped variant, but with a single client query using an empty key; that
     * empty key is also what is stored as each record's claveAgrupada.
     */
    private MensajesError createAdeudoDirectosForAllClientes(String tipoAdeudo,Date fecha, Ordenante ordenante, String tipoSecuencia,
                                                      int numRemesa, String conceptosFiltro) {
        MensajesError resultado = new MensajesError();
        MensajesError resultadoCliente = new MensajesError();
        int total = 0;
        String mensajes="";
        List<Cliente> clientes = clienteManager.findByCodOrdenanteClaveAgrupadaConcepto(ordenante.getCodigo(), "",conceptosFiltro);
        List<Banco> bancosPreload = bancoManager.getBancosPreload();

        List<Concepto> conceptosPreload = conceptoManager.getConceptosPreload();
        List<MandatoCliente> mandatos = mandatoManager.findMandatoByCodOrdenante(ordenante.getCodigo());

        List<AdeudoDirectoSepa> adeudos = new ArrayList<AdeudoDirectoSepa>();
        int row = adeudoDirectoSepaManager.getMaxNumRecibo(numRemesa, ordenante.getCodigo()) + 1;
        for (Cliente cliente : clientes) {
            if (ValidatorUtil.isIban(cliente.getIban())&& IbanUtil.validarDCenCCC(cliente.getIban())) {
                Banco banco = getBanco(bancosPreload, cliente.getIban().substring(4, 8));
                if (banco != null) {
                    resultadoCliente = buildAdeudoDirectoByConceptos(tipoAdeudo,mandatos, conceptosPreload, adeudos, cliente, ordenante, "",
                            DataUtil.dateToYYYYMMDD(fecha), banco.getBic(), tipoSecuencia, numRemesa, conceptosFiltro, row);

                    total = total + resultadoCliente.getContadores().get(0);
                    // el siguiente cliente continua la numeracion de recibos
                    row = row + resultadoCliente.getContadores().get(0);
                    mensajes = mensajes + resultadoCliente.getMensajes().get(0);
                }
            }
        }

        if (!adeudos.isEmpty()) {
            adeudoDirectoSepaManager.executeMultiInsert(adeudos);
        }
        resultado.getContadores().add(total);
        resultado.getMensajes().add(mensajes);
        return resultado;
    }

    /**
     * Appends one record to adeudos for each permitted concept code of the client that passes
     * every check, using consecutive receipt numbers from numRecibo, and returns the count created
     * together with the error text for codes that failed.
     */
    private MensajesError buildAdeudoDirectoByConceptos(String tipoAdeudo,List<MandatoCliente> mandatos, List<Concepto> conceptos, List<AdeudoDirectoSepa> adeudos, Cliente cliente, Ordenante ordenante, String clave,
                                                  String fechaVencimiento, String bic, String tipoSecuencia, int numRemesa, String conceptosFiltro,  int numRecibo) {
        int adeudosCreados = 0;
        int recibo = numRecibo;
        MensajesError resultado = new MensajesError();
        String mensajes="";
        // Codes are only read when the client's code string contains the separator; otherwise
        // nothing is created and no message is produced.
        if (cliente.getCodigosConceptos() != null && cliente.getCodigosConceptos().contains(DataUtil.SEPARATORFIELD)) {
            for (String codigoConcepto : cliente.getCodigosConceptos().split(DataUtil.SEPARATORFIELD)) {
                boolean permitido = false;
                // conceptosFiltro must not be null; it is a #-separated list, and a code is
                // permitted only when it equals one entry exactly, prefix included.
                String[] filtros = conceptosFiltro.split("#");
                for (String filtro : filtros) {
                    if (filtro.equals(codigoConcepto)) {
                        permitido = true;
                    }
                }
                // Only codes starting with the ADEUDO_COD prefix are considered; other codes, and
                // codes outside the filter, are skipped without any message.
                if(codigoConcepto.startsWith(DataUtil.ADEUDO_COD)) {
                    if (permitido) {
                        // The lookup key drops the first character of the code, so a code written
                        // as a prefix plus a number is matched against the concept's bare code.
                        Concepto concepto = getConcepto(conceptos, codigoConcepto.isEmpty() ? "" : codigoConcepto.substring(1, codigoConcepto.length()), tipoAdeudo);
                        // The mandate lookup does not depend on the concept, so the same mandate
                        // (first match by client, ordenante and tipoAdeudo) is used for each of
                        // the client's codes.
                        MandatoCliente referenciaMandato = getReferenciaMandato(mandatos, cliente.getCodigo(), ordenante.getCodigo(), tipoAdeudo);

                        // A record is built only if the concept and mandate exist, the concept
                        // amount is strictly positive, the CCC inside the mandate's IBAN is valid
                        // and the bank has a non-empty BIC; any failure yields error text instead.
                        if (concepto != null && referenciaMandato != null && FormatUtil.stringToBigDecimal(concepto.getImporte()).compareTo(BigDecimal.ZERO) == 1
                                &&IbanUtil.getCccValido(IbanUtil.getCccFromIban(referenciaMandato.getIbanCliente()))
                                && bic != null && !bic.isEmpty()) {
                            AdeudoDirectoSepa sepa = new AdeudoDirectoSepa();
                            sepa.setFechaCreacion(new Date());
                            // Creditor bank data comes from the configured defaults, not from the
                            // ordenante.
                            sepa.setBancoBic(constantUtilManager.getBicOrdentanteBancoDefualt());
                            sepa.setBancoNombre(constantUtilManager.getBancoOrdentanteDefault());
                            sepa.setNumRecibo(recibo);
                            sepa.setCodCliente(cliente.getCodigo());
                            sepa.setClaveAgrupada(clave);

                            sepa.setFechaVencimiento(fechaVencimiento);
                            sepa.setBancoOficina(ordenante.getCodigoOficina());
                            sepa.setCodigoOrdenante(ordenante.getCodigo());
                            sepa.setNombreOrdenante(ordenante.getNombre());
                            sepa.setNombreCliente(cliente.getNombre());
                            sepa.setNifCifCliente(cliente.getNif());
                            sepa.setImportesConcepto(concepto.getImporte().toString());
                            sepa.setDescripcionesConcepto(concepto.getDescripcion());

                            sepa.setTotalConceptos(new BigDecimal(concepto.getImporte()));
                            // The debtor IBAN stored here is the client's own, while the CCC check
                            // above used the mandate's IBAN.
                            sepa.setIbanCliente(cliente.getIban());
                            sepa.setNombreTitularCuenta(cliente.getTitularIban());
                            sepa.setDomicilioTitularCuenta(cliente.getDomicilio());
                            sepa.setPoblacionTitularCuenta("");
                            sepa.setCpTitularCuenta(cliente.getCodPostal());
                            sepa.setProvinciaTitularCuenta("");
                            sepa.setCodRemesa(numRemesa);

                            sepa.setCodigoTipo(concepto.getTipoAdeudoTransferencia());
                            sepa.setBicCliente(bic);
                            sepa.setTipoEsquema(cliente.getTipoEsquemaAdeudo());
                            sepa.setCategoriaProposito("CASH");
                            // The supplied sequence type is used only when the new record has none
                            // set yet.
                            if (sepa.getTipoSecuencia() == null || sepa.getTipoSecuencia().isEmpty())
                                sepa.setTipoSecuencia(tipoSecuencia);

                            sepa.setRefMandato(referenciaMandato.getReferencia());
                            sepa.setFechaMandato(DataUtil.dateToYYYYMMDD(referenciaMandato.getFecha()));


                            sepa.setFinanciado(false);
                            adeudos.add(sepa);
                            // Receipt number and count advance together, and only for records
                            // actually appended.
                            recibo = recibo + 1;
                            adeudosCreados = adeudosCreados + 1;
                        }
                        else{

                            mensajes = mensajes + buildMensajeError( cliente,  concepto,  referenciaMandato, bic);
                        }
                    }
                }
            }
        }
        List<String> listaMensajes = new ArrayList<String>();
        List<Integer> listaContadores = new ArrayList<Integer>();
        listaMensajes.add(mensajes);
        listaContadores.add(adeudosCreados);
        resultado.setContadores(listaContadores);
        resultado.setMensajes(listaMensajes);
        return resultado;
    }

    /**
     * Adds one line per failing condition, so a single concept can produce several lines; the
     * conditions mirror the checks in the builder.
     */
    private String buildMensajeError(Cliente cliente, Concepto concepto, MandatoCliente mandato, String bic) {
        String mensaje="";
        if(concepto == null){
            mensaje = mensaje+"- El cliente: "+cliente.getNombre()+" No tiene asignado concepto o no es valido \n\n";
        }
        if(mandato == null){
            mensaje = mensaje+"- El cliente: "+cliente.getNombre()+" No tiene asignado Mandato o no es valido \n\n";
        }
        if(concepto != null && FormatUtil.stringToBigDecimal(concepto.getImporte()).compareTo(BigDecimal.ZERO) != 1){
            mensaje = mensaje+"- El cliente: "+cliente.getNombre()+" tiene asignado un concepto con importe igual o inferior a 0,0 Euros \n\n";
        }
        if(mandato != null && !IbanUtil.getCccValido(IbanUtil.getCccFromIban(mandato.getIbanCliente()))){
            mensaje = mensaje+"- El cliente: "+cliente.getNombre()+" tiene asignado un IBAN NO VALIDO (compruebe CCC, IBAN, Codigo de banco) \n\n";
        }
        // Reports a BIC only when it is non-null and empty.
        if(bic != null && bic.isEmpty()){
            mensaje = mensaje+"- El cliente: "+cliente.getNombre()+" tiene un IBAN cuyo bic no esta adherido a SEPA  \n\n";
        }
        return mensaje;
    }

    private MandatoCliente getReferenciaMandato(String codCliente, String codOrdenante, String tipoMandato) {
        return mandatoManager.getMandatoClienteActivoNoContent(codCliente, codOrdenante, tipoMandato);
    }
    /**
     * Concepts of type B2B are looked up as ADEUDO concepts, while any other type must match
     * exactly; the first concept matching both code and type wins, and null is returned if none
     * does.
     */
    private Concepto getConcepto(List<Concepto> conceptos, String codigo, String tipo) {
        String tipoConcepto = (tipo.equals(DataUtil.B2B_COD) || tipo.equals(DataUtil.ADEUDO_COD)) ? DataUtil.ADEUDO_COD : tipo;	// Si el tipo de concepto es B2B se busca como ADEUDO

        for (Concepto concepto : conceptos) if (concepto.getCodigo().equals(codigo) && concepto.getTipo().equals(tipoConcepto)) return concepto;
        return null;
    }
    /**
     * Returns the first preloaded mandate matching client, ordenante and mandate type, or null.
     */
    private MandatoCliente getReferenciaMandato(List<MandatoCliente> mandatos, String codCliente,
                                                String codOrdenante, String tipoMandato) {
        for (MandatoCliente mandato : mandatos) if (mandato.getCodCliente().equals(codCliente) && mandato.getCodOrdenante().equals(codOrdenante)
                && mandato.getTipoMandato().equals(tipoMandato)) return mandato;
        return null;
    }


    /**
     * Creates the directory if needed, writes the content with the platform's default charset, and
     * returns the full path, inside pathTempErrores.
     */
    public String creearFicheroErrores(String contenido, String nombreFichero) throws IOException {
        // The result of mkdirs is not checked; if the directory cannot be created, a later step in
        // this method throws the IOException instead.
        File dir = new File(pathTempErrores);
        dir.mkdirs();
        File file = new File(pathTempErrores + File.separator + nombreFichero);
        file.createNewFile();
        // FileWriter truncates an existing file of the same name, so its content is replaced
        // rather than appended to.
        FileWriter fileWriter = new FileWriter(file);
        BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
        PrintWriter printWriter = new PrintWriter(bufferedWriter);
        printWriter.write(contenido);
        // Closing the PrintWriter flushes the buffered content through to the file.
        printWriter.close();
        bufferedWriter.close();
        // The returned path is built the same way as the written file's path, so it points at that
        // file.
        return pathTempErrores + File.separator + nombreFichero;
    }



    /**
     * @param adeudoDirectoSepaManager 	The adeudoDirectoSepaDAO to set.
     */
    public void setAdeudoDirectoSepaManager(AdeudoDirectoSepaDAO adeudoDirectoSepaManager) {

        this.adeudoDirectoSepaManager = adeudoDirectoSepaManager;
    }

    /**
     * @param clienteManager 	The clienteDAO to set.
     */
    public void setClienteManager(ClienteDAO clienteManager) {
        this.clienteManager = clienteManager;
    }

    /**
     * @param constantUtilManager 	The constantUtilManager to set.
     */
    public void setConstantUtilManager(ConstantUtil constantUtilManager) {
        this.constantUtilManager = constantUtilManager;
    }

    /**
     * @param conceptoManager 	The conceptoDAO to set.
     */
    public void setConceptoManager(ConceptoDAO conceptoManager) {
        this.conceptoManager = conceptoManager;
    }

    /**
     * @param ordenanteManager 	The ordenanteDAO to set.
     */
    public void setOrdenanteManager(OrdenanteDAO ordenanteManager) {
        this.ordenanteManager = ordenanteManager;
    }

    /**
     * @param bancoManager 	The bancoDAO to set.
     */
    public void setBancoManager(BancoDAO bancoManager) {
        this.bancoManager = bancoManager;
    }

    public void setMandatoManager(MandatoClienteDAO mandatoManager) {
        this.mandatoManager = mandatoManager;
    }



    /**
     * @param pathTempErrores 	The pathTempErrores to set.
     */
    public void setPathTempErrores(String pathTempErrores) {
        // Used both as the directory to create and as the prefix of the returned path; a relative
        // value resolves against the process working directory.
        this.pathTempErrores = pathTempErrores;
    }




}
