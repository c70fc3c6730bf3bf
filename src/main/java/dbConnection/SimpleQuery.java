/*
 * Wraps a JDBC Connection to build and run single-table insert, select, update and delete
 * statements. Table names, column names, conditions and ordering are joined into the SQL text,
 * while values are bound as parameters. Each write method maps a type label such as "int",
 * "varchar" or "date" to the matching PreparedStatement setter and casts the Object argument to
 * that Java type. Every method stores the prepared statement's text in lastQuery, prints errors to
 * stderr instead of throwing, and returns 0 or null on failure and -1 when a type label or
 * condition is rejected. A connection must exist, from a constructor or setConnection, before any
 * query method runs; closeConnection ends it.
 */
package dbConnection;

import java.io.InputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;

public class SimpleQuery {

	/**
	 * Every query method overwrites this right after preparing its statement, so it also shows
	 * statements whose execution then failed or was skipped.
	 */
	String lastQuery; // trae la cadena de consulta de la última instrucción ejecutada, para fines de depuración
	/**
	 * Shared by every query method. It stays null if the three-argument constructor fails to
	 * connect; each query method then hits a NullPointerException in prepareStatement, which its
	 * generic handler reports before returning its default.
	 */
	Connection con;
	/**
	 * Read only by the three-argument constructor, together with driver below, so changing either
	 * after construction affects only what the getters return.
	 */
	String url = "jdbc:postgresql://db.example/"; // servidor PostgreSQL por defecto
	String driver = "org.postgresql.Driver"; // driver JDBC a utilizar
	String database = ""; // nombre de esquema de la base de datos de PostgreSQL
	String user = ""; // usario de la base de datos
	String pass = ""; // contraseña de la base de datos
	
	/**
	 * Constructor que recibe un objeto de conexión ya creado
	 * 
	 * @param con conexión a utilizar
	 */
	public SimpleQuery(Connection con) {		
		// No driver is loaded here, and url, driver and database are left unused by this path.
		this.con = con;
	}
	
	/**
	 * Constructor con argumentos que almacena los valores y crea la conexión usando el driver JDBC por defecto
	 * 
	 * @param database nombre del esquema de la base de datos
	 * @param user cuenta de usuario de la base de datos
	 * @param pass contraseña de esa base de datos
	 */
	public SimpleQuery(String database, String user, String pass) {
		this.database = database;
		this.user = user;
		this.pass = pass;
		
		try {
			// Loading the driver class first lets DriverManager find a driver for the URL in the
			// next line.
			Class.forName(driver);
			// The database name is appended directly to url with no separator added, so url must
			// already end with one; for example, database "ventas" simply follows the final
			// character of url.
			con = DriverManager.getConnection(url+database, user, pass);
		} catch (SQLException sqle) {
			// On either failure the constructor still returns normally, with con left null.
			System.err.println("Hubo un error durante la conexión a la base de datos\n Error log:");
			sqle.printStackTrace();
		} catch (ClassNotFoundException cnfex) {
			System.err.println("No se ha encontrado el controlador de la base de datos \n Error log:");
			cnfex.printStackTrace();
		}
	}

	/**
	 * Inserta un solo objeto en una tabla correspondiente
	 * 
	 * @param table tabla
	 * @param field campo
	 * @param type tipo 
	 * @param value valor casteado correspondiente al tipo
	 */
	public int insertOne(String table, String field, String type, Object value) {
		// Becomes the executeUpdate row count, normally 1. It stays 0 if any exception is caught
		// and becomes -1 for an unknown type label.
		int returnCode = 0; // si la conexión se ejecuta correctamente, el código de retorno debe ser 1
		String query = "insert into " + table + " ("+ field + ") values (?)";
		boolean validType = true; // chequea que el tipo de variable sea válido
		
		try {
			PreparedStatement stm = con.prepareStatement(query);
			// Matching is case sensitive and limited to the listed labels, so "Integer" falls to
			// default. The cast must match the label: a Long passed as "int" throws
			// ClassCastException, and a null passed as "int" fails on unboxing. Both are caught by
			// the generic handler, so the method returns 0.
			switch (type) {
			case "int":
			case "number":
			case "integer":		
				stm.setInt(1,(Integer) value);
				break;
			case "long":
				stm.setLong(1,(Long) value);
				break;				
			case "double":
			case "Double":
				stm.setDouble(1,(Double) value);
				break;
			case "float":
			case "Float":
				stm.setFloat(1,(Float) value);
				break;
			case "String":
			case "string":
			case "character varying":
			case "varchar":
				stm.setString(1,(String) value);
				break;
			case "bool":
			case "boolean":
				stm.setBoolean(1,(Boolean) value);
				break;
			case "Date":
			case "date":
				// Both the date and calendar labels bind a java.sql.Date built from epoch
				// milliseconds.
				java.util.Date auxDate = (java.util.Date) value; 
				stm.setDate(1,new java.sql.Date(auxDate.getTime()));
				break;
			case "calendar":
			case "Calendar":
				Calendar auxCalendar = (Calendar) value; 
				stm.setDate(1,new java.sql.Date(auxCalendar.getTimeInMillis()));
				break;
			case "bytes":
			case "byte[]":
				stm.setBytes(1,(byte[]) value);
				break;
			case "byte array":
				stm.setBytes(1,(byte[]) value);
				break;
			case "blob":
				stm.setBlob(1,(Blob) value);
				break;
			case "stream":
			case "binaryStream":
			case "byte stream":
				stm.setBinaryStream(1,(InputStream) value);
				break;
			case "inputStream":
				stm.setBinaryStream(1,(InputStream) value);
				break;
			default:
				// The parameter is left unbound and the statement is never executed.
				validType = false;
			}
			lastQuery = stm.toString();
			if (validType) {
				returnCode = stm.executeUpdate();
			} else {
				returnCode = -1;
			}
		} catch(SQLException sqle) {
			System.err.print("Hubo un error durante la ejecucion de la consulta\n");
			sqle.printStackTrace();
		} catch(Exception ex) {
			System.err.print("Hubo un error desconocido durante la ejecucion de la consulta\n");
			ex.printStackTrace();
		}
		return returnCode;
	}	
	
	/**
	 * Inserción de datos
	 * 
	 * @param table tabla destino
	 * @param fields campos para donde se insertaran los datos
	 * @param types tipo a castear para cada campo a ingresar
	 * @param values valores a ser ingresados en cada campo 
	 * @return cantidad de filas insertadas, -1 si algún tipo no es válido
	 */	
	public int insert(String table, String[] fields, String [] types, Object[]values) {
		int  returnCode = 0;
		String query = "insert into ";
		boolean validType = true; // chequea que el tipo de variable sea válido
		boolean coma = false;
		String lineaValues = "";
		
		try {
			// Example: table "t" with fields {"a","b"} builds "insert into t (a, b ) values (? , ?
			// )", one placeholder per field.
			if ((fields.length) > 1) { coma = true; }
			// An empty fields array throws ArrayIndexOutOfBoundsException here, which the generic
			// handler catches, returning 0.
			query += (table + " (" + fields[0]);
			lineaValues += "? ";
			
			for(int i = 1; i < fields.length; i++) {
				if(coma) { query += ", "; lineaValues +=", "; } 
				query += (fields[i]+" ");
				lineaValues += "? ";
			} 
			query += ") values (" + lineaValues + ")";
			PreparedStatement stm = con.prepareStatement(query);
			
			// Binding runs over values, not fields, and parameter i+1 takes values[i] cast by
			// types[i]. If values is shorter than fields, placeholders stay unbound and execution
			// fails. If values is longer, a setter targets a nonexistent index. If types is
			// shorter, it throws. Each case ends at the catch blocks and returns 0.
			for(int i = 0; i < values.length; i++) {
				switch (types[i]) {
				case "int":
				case "number":
				case "integer":		
					stm.setInt(i+1,(Integer) values[i]);
					break;
				case "long":
					stm.setLong(i+1,(Long) values[i]);
					break;				
				case "double":
				case "Double":
					stm.setDouble(i+1,(Double) values[i]);
					break;
				case "float":
				case "Float":
					stm.setFloat(i+1,(Float) values[i]);
					break;
				case "String":
				case "string":
				case "character varying":
				case "varchar":
					stm.setString(i+1,(String) values[i]);
					break;
				case "bool":
				case "boolean":
					stm.setBoolean(i+1,(Boolean) values[i]);
					break;
				case "Date":
				case "date":
					java.util.Date auxDate = (java.util.Date) values[i]; 
					stm.setDate(i+1,new java.sql.Date(auxDate.getTime()));
					break;
				case "calendar":
				case "Calendar":
					Calendar auxCalendar = (Calendar) values[i]; 
					stm.setDate(i+1,new java.sql.Date(auxCalendar.getTimeInMillis()));
					break;
				case "bytes":
				case "byte[]":
					stm.setBytes(i+1,(byte[]) values[i]);
					break;
				case "byte array":
					stm.setBytes(i+1,(byte[]) values[i]);
					break;
				case "blob":
					stm.setBlob(i+1, (Blob) values[i]);
					break;
				case "stream":
				case "binaryStream":
				case "byte stream":
					stm.setBinaryStream(i+1,(InputStream) values[i]);
					break;
				case "inputStream":
					stm.setBinaryStream(i+1,(InputStream) values[i]);
					break;
				default:
					// The loop keeps binding after a bad label, but validType stays false, so
					// nothing executes and -1 is returned.
					validType = false;
				}
			}
			lastQuery = stm.toString();
			if (validType) {
				returnCode = stm.executeUpdate();
			} else {
				returnCode = -1;
			}
			
		} catch (SQLException sqle) {
			System.err.print("Hubo un error durante la ejecucion de la consulta\n");
			sqle.printStackTrace();
		} catch (Exception ex) {
			System.err.print("Hubo un error desconocido durante la ejecucion de la consulta\n");
			ex.printStackTrace();
		}
		return returnCode;
	}

	/** Retorna un solo objeto de la consulta
	 * 
	 * @param table tabla sobre la que se consultará
	 * @param field campo sobre el que se consultará
	 * @param condition condición WHERE de la consulta, "" si no corresponde aplicarla
	 * @param order criterio de orden de la consulta, "" si no corresponde aplicarlo
	 * @param limit límite de los resultados, 0 si no corresponde aplicarlo
	 * @param offset desplazamiento de los resultados, 0 si no corresponde aplicarlo
	 * @return objeto casteado como corresponda para evitar errores
	 */
	public Object selectOne(String table, String field, String condition, String order, int limit, int offset) {
		// Stays null both when no row matches and when an error occurs, so callers get the same
		// result for either case.
		Object object = null;
		// Several comma-separated columns may be passed in field, but only the first column of the
		// first row is read.
		String query = "select " + field + " from " + table;
		
		// These checks sit outside the try, so a null condition or order throws
		// NullPointerException to the caller. Clauses are appended in the order WHERE, ORDER BY,
		// LIMIT, OFFSET, and a limit or offset of 0 or less omits its clause.
		if (!condition.isEmpty()) {
			query = query + " WHERE " + condition;
		}
		
		if (!order.isEmpty()) {
			query = query + " ORDER BY " + order;
		}
		
		if (limit > 0) {
			query = query + " LIMIT " + limit;
		}
		
		if (offset > 0) {
			query = query + " OFFSET " + offset;
		}
		
		try {
			PreparedStatement stm = con.prepareStatement(query);
			lastQuery = stm.toString();
			ResultSet result = stm.executeQuery();
			
			if (result.next()) {
				object = result.getObject(1);
			}
		} catch(SQLException sqle) {
			System.err.print("Hubo un error durante la ejecucion de la consulta\n");
			sqle.printStackTrace();
		} catch (Exception ex) {
			System.err.print("Hubo un error desconocido durante la ejecucion de la consulta\n");
			ex.printStackTrace();
		}
		return object;
	}
	
	/** Retorna todos los elementos de la consulta siguiendo los parámetros indicados
	 * 
	 * @param table tabla sobre la que se realizará la consulta
	 * @param columns columnas que se consultarán
	 * @param condition condición WHERE de la consulta, "" si no corresponde aplicarla
	 * @param order criterio de orden de la consulta, "" si no corresponde aplicarlo
	 * @param limit límite de los resultados, 0 si no corresponde aplicarlo
	 * @param offset desplazamiento de los resultados, 0 si no corresponde aplicarlo
	 * @return matriz de objetos casteados como corresponda para evitar errores
	 */
	
	public Object[][] select(String table, String[] columns, String condition, String order, int limit, int offset) {
		// Two round trips are made: one counts rows to size the array, and a second fetches and
		// fills it.
		Object[][] objects = null;
		String query = "SELECT ";
		// The counting suffix shares the FROM, WHERE, LIMIT and OFFSET of the main query. It omits
		// ORDER BY, which cannot change the count.
		String queryCont = " FROM " + table;
		boolean needsComa = false;
		int rowCount = 0;
		int colCount = columns.length;
		
		for (String columna:columns) {
			if (needsComa) {
				query += ", ";
			}
			// Example: columns {"id","name"} on table "t" give "SELECT  id ,  name  FROM t"; the
			// extra spaces are harmless.
			query += (" " + columna + " ");
			needsComa = true;
		}
		query += " FROM " + table;
		
		if (!condition.isEmpty()) {
			query += " WHERE " + condition;
			queryCont += " WHERE " + condition;
		}
		
		if (!order.isEmpty()) {
			query += " ORDER BY " + order;
		}
		
		if (limit > 0) {
			query += " LIMIT " + limit;
			queryCont += " LIMIT " + limit;
		}
		
		if (offset > 0) {
			query += " OFFSET " + offset;
			queryCont += " OFFSET " + offset;	
		}
		
		try {
			PreparedStatement stm;
			ResultSet rs;
			// With an offset, count(*) returns one aggregate row that OFFSET then skips, for
			// example offset 5 yields no row. Instead, the matching rows are fetched with an empty
			// select list, which PostgreSQL accepts, and counted one by one.
			if (offset >= 1) {
				stm = con.prepareStatement("SELECT "+queryCont);
				rs = stm.executeQuery();
				
				while(rs.next()) {
					rowCount++;
				}
			} else {
				// Without an offset, count(*) yields a single row with the full match count. LIMIT
				// only limits that one aggregate row, which is why the clamp below is needed.
				stm = con.prepareStatement("SELECT count(*) "+queryCont);
				rs = stm.executeQuery();
				
				if (rs.next()) {
					rowCount = rs.getInt(1);
				}
				// count(*) no se ve afectado por el LIMIT, se acota aquí
				if (limit > 0 && rowCount > limit) {
					// Example: 50 matching rows with limit 10 give a count of 50, clamped here to
					// 10.
					rowCount = limit;
				}
			}
			// Printed to stdout on every call that reaches this point.
			System.out.println("rowcount en la lib "+rowCount);
			
			// When the count is 0, an empty array with 0 rows is returned, not null; null is
			// returned only if an exception occurs before this assignment.
			objects = new Object[rowCount][colCount];
			
			if (rowCount > 0) {
				stm = con.prepareStatement(query);
				lastQuery = stm.toString();
				rs = stm.executeQuery();
				
				// j indexes rows and i indexes columns, and getObject is 1-based, hence i+1. If
				// the second query returns more rows than were counted, objects[j] overflows. The
				// exception is caught and the partly filled array is still returned; if it returns
				// fewer rows, the trailing rows stay null.
				int i, j = 0;
				while (rs.next()) {
					for (i=0;i<colCount;i++) {
						objects[j][i] = rs.getObject(i+1);
					}
					j++;
				}
				return objects;
			}
			
		} catch(SQLException sqle) {
			System.err.print("Hubo un error durante la ejecucion de la consulta\n");
			sqle.printStackTrace();
		} catch (Exception ex) {
			System.err.print("Hubo un error desconocido durante la ejecucion de la consulta\n");
			ex.printStackTrace();
		}
		return objects;
	}	
	
	/** Actualiza un solo objeto de una tabla
	 * @param tabla tabla sobre la que se aplicará
	 * @param campo campo al que se aplicará
	 * @param tipo tipo del objeto a actualizar
	 * @param valor valor casteado como nuevo valor del objeto
	 * @param condition condicion a establecer la consulta
	 */
	public int updateOne(String tabla, String campo, String tipo, Object valor, String condition) {
		int codigo = 0;
		boolean tipoValido = true;
		// Lowercasing makes labels case-insensitive, so the mixed-case cases below never match but
		// their lowercase twins do; for example, "binaryStream" becomes "binarystream". A null
		// tipo throws NullPointerException to the caller, since this runs outside the try.
		tipo = tipo.toLowerCase();
		// The WHERE is always added. An empty condition leaves "... WHERE " with nothing after it,
		// which the database rejects, so the method returns 0.
		String sentencia = "update "+ tabla +" set " + campo + " = ? WHERE " + condition;
		
		try {
			PreparedStatement consulta = con.prepareStatement(sentencia);
			
			switch (tipo) {
			case "int":
			case "number":
			case "integer":		
				consulta.setInt(1,(Integer) valor);
				break;
			case "long":
				consulta.setLong(1,(Long) valor);
				break;				
			case "double":
			case "Double":
				consulta.setDouble(1,(Double) valor);
				break;
			case "float":
			case "Float":
				consulta.setFloat(1,(Float) valor);
				break;
			case "String":
			case "string":
			case "character varying":
			case "varchar":
				consulta.setString(1,(String) valor);
				break;
			case "bool":
			case "boolean":
				consulta.setBoolean(1,(Boolean) valor);
				break;
			case "Date":
			case "date":
				java.util.Date auxDate = (java.util.Date) valor; 
				consulta.setDate(1,new java.sql.Date(auxDate.getTime()));
				break;
			case "calendar":
			case "Calendar":
				Calendar auxCalendar = (Calendar) valor; 
				consulta.setDate(1,new java.sql.Date(auxCalendar.getTimeInMillis()));
				break;
			case "bytes":
			case "byte[]":
				consulta.setBytes(1, (byte[]) valor);
				break;
			case "byte array":
				consulta.setBytes(1, (byte[]) valor);
				break;
			case "blob":
				consulta.setBlob(1, (Blob) valor);
				break;
			case "stream":
			case "binarystream":
			case "byte stream":
				consulta.setBinaryStream(1, (InputStream) valor);
				break;
			case "inputstream":
				consulta.setBinaryStream(1, (InputStream) valor);
				break;
			default:
				tipoValido = false;
			}
			
			lastQuery = consulta.toString();
			if (tipoValido) {
				codigo = consulta.executeUpdate();
			} else {
				codigo = -1;
			}
		
		} catch(SQLException sqle) {
			System.err.print("Hubo un error durante la ejecucion de la consulta\n");
			sqle.printStackTrace();
		} catch (Exception ex) {
			System.err.print("Hubo un error desconocido durante la ejecucion de la consulta\n");
			ex.printStackTrace();
		}
		return codigo;
	}
	
	/**
	 * Actualiza un objeto en la base de datos
	 * 
	 * @param table tabla sobre la que se aplicará
	 * @param fields campos afectados por la actualizacion
	 * @param types tipos de cada campo
	 * @param values valores a actualizar en cada campo
	 * @param condition condición que afectará la sentencia
	 * @return cantidad de filas actualizadas, -1 si algún tipo no es válido
	 */	
	public int update(String table, String[] fields, String [] types, Object[]values, String condition) {
		int returnCode = 0;
		int elementCount = 0;
		boolean validType = true;
		boolean firstField = true;
		String query = "UPDATE " + table + " SET ";

		
		// SET clauses are built only when all three arrays have equal length; for example,
		// {"a","b"} gives "UPDATE t SET  a = ? ,  b = ? ". On a length mismatch, elementCount
		// stays 0, the SQL reads "SET " with nothing after it, execution fails, and 0 is returned.
		if ((fields.length==types.length)&&(fields.length==values.length)) {
			elementCount = fields.length;
			for (int i = 0; i < elementCount; i++) {
				if (!firstField) {
					query += ", ";
				}
				query+=" "+fields[i]+" = ? ";
				firstField = false;
			}
		}
		
		// An empty condition omits WHERE, so the update applies to every row of the table.
		if (!condition.isEmpty()) { query += " WHERE "+condition; }

		try {
			PreparedStatement stm = con.prepareStatement(query);
			
			for (int i = 0; i < elementCount; i++) {
				// Labels here are case sensitive, and the casts target primitives. A null value
				// throws NullPointerException on unboxing, which is caught and gives 0.
				switch (types[i]) {
				case "int":
				case "number":
				case "integer":
					stm.setInt(i+1, (int) values[i]);
					break;
				case "long":
					stm.setLong(i+1, (long) values[i]);
					break;
				case "Double":
				case "double":
					stm.setDouble(i+1, (double) values[i]);
					break;
				case "float":
				case "Float":
					stm.setFloat(i+1, (float) values[i]);
					break;
				case "byte array":
				case "byte[]":
				case "bytes":
					stm.setBytes(i+1, (byte[]) values[i]);
					break;
				case "blob":
					stm.setBlob(i+1, (Blob) values[i]);
					break;
				case "String":
				case "character varying":
				case "string":
				case "varchar":
					stm.setString(i+1, (String) values[i]);
					break;
				case "boolean":
				case "bool":
					stm.setBoolean(i+1, (boolean) values[i]);
					break;
				case "Date":
				case "date":
					java.util.Date auxDate = (java.util.Date) values[i];
					stm.setDate(i+1, new java.sql.Date(auxDate.getTime()));
					break;
				case "Calendar":
				case "calendar":
					java.util.Calendar calendario = (java.util.Calendar) values[i];
					stm.setDate(i+1, new java.sql.Date(calendario.getTimeInMillis()));
					  break;
				case "binaryStream":
				case "stream":
				case "inputStream":
				case "byte stream":
					stm.setBinaryStream(i+1, (InputStream) values[i]);
					break;
				default:
					validType = false;
				}
			}

			lastQuery = stm.toString();
			if (validType) {
				returnCode = stm.executeUpdate();
			} else {
				returnCode = -1;
			}
		} catch (SQLException sqle) {
			System.err.print("Hubo un error durante la ejecucion de la consulta\n");
			sqle.printStackTrace();
		} catch (Exception ex) {
			System.err.print("Hubo un error desconocido durante la ejecucion de la consulta\n");
			ex.printStackTrace();
		}
		return returnCode;
	}

	/**
	 * Elimina un objeto en la base de datos
	 * @param table nombre de la table donde estan los objetos del mismo tipo
	 * @param field campo
	 * @param type tipo de dato
	 * @param value valor
	 * @return entero con la cantidad de elementos eliminados
	 */
	public int delete(String table, String field, String type, Object value) {
		boolean tipoValido = true;
		// Deletes rows whose field equals the bound value; this is the only method that also
		// accepts the label "cal".
		String sentencia = "DELETE FROM "+ table + " WHERE " + field + " = ?";
		int codigo = 0;
		
		try {
			PreparedStatement consulta = con.prepareStatement(sentencia);
			
			switch (type) {
			case "int":
			case "integer":
			case "number":
				consulta.setInt(1, (Integer) value);
				break;
			case "long":
				consulta.setLong(1, (Long) value);
				break;
			case "double":
			case "Double":
				consulta.setDouble(1, (Double) value);
				break;
			case "float":
			case "Float":
				consulta.setFloat(1, (Float) value);
				break;
			case "String":
			case "string":
			case "varchar":
			case "character varying":
				consulta.setString(1, (String) value);
				break;
			case "boolean":
			case "bool":
				consulta.setBoolean(1, (Boolean) value);
				break;
			case "Date":
			case "date":
				java.util.Date auxDate = (java.util.Date) value;
				consulta.setDate(1, new java.sql.Date(auxDate.getTime()));
				break;
			case "cal":
			case "calendar":
			case "Calendar":
				Calendar auxCalendar = (Calendar) value; 
				consulta.setDate(1,new java.sql.Date(auxCalendar.getTimeInMillis()));
				break;	
			case "byte[]":
			case "bytes":
			case "byte array":
				consulta.setBytes(1, (byte[]) value);
				  break;
			case "blob":
				consulta.setBlob(1, (Blob) value);
				  break;
			case "binaryStream":
			case "stream":
			case "inputStream":
			case "byte stream":
				consulta.setBinaryStream(1, (InputStream) value);
				  break;
			default:
				tipoValido = false;
			}			
			
			lastQuery = consulta.toString();
			if (tipoValido) {
				codigo = consulta.executeUpdate();
			} else {
				codigo = -1;
			}
			
		} catch(SQLException sqle) {
			System.err.print("Hubo un error durante la ejecucion de la consulta\n");
			sqle.printStackTrace();
		} catch (Exception ex) {
			System.err.print("Hubo un error desconocido durante la ejecucion de la consulta\n");
			ex.printStackTrace();
		}

		return codigo;
	}
	
	/**
	 * Elimina todos los objetos del tipo solicitado
	 * @param table nombre de la table de donde se eliminar
	 * @param condition condicion que se usara para eliminar
	 * @return entero con la cantidad de elementos eliminados
	 */
	public int delete(String table, String condition) {
		// Unlike the single-value delete, the condition goes straight into the SQL text, with no
		// parameters.
		String sentencia = "delete from "+ table + " WHERE " + condition;
		int codigo = 0;
		boolean sentenciaValida = false;
		
		// The lowercased condition is rejected with -1 if it contains drop, alter, delete, insert
		// or create as a whole word anywhere, and (?s) extends the match across line breaks. For
		// example, "id = 3" and "name = 'created'" pass, since the word boundary fails inside
		// "created". "note = 'drop it'" is rejected even though the word is inside a literal. A
		// null condition throws NullPointerException to the caller.
		if(!condition.toLowerCase().matches("(?s).*\\b(drop|alter|delete|insert|create)\\b.*")){
			sentenciaValida = true;
		}
		try {
			// The statement is prepared and recorded in lastQuery even when the condition was
			// rejected.
			PreparedStatement consulta = con.prepareStatement(sentencia);
			lastQuery = consulta.toString();
			if (sentenciaValida) {
				codigo = consulta.executeUpdate();
			} else {
				codigo = -1;
			}

		} catch(SQLException sqle) {
			System.err.print("Hubo un error durante la ejecucion de la consulta\n");
			sqle.printStackTrace();
		} catch (Exception ex) {
			System.err.print("Hubo un error desconocido durante la ejecucion de la consulta\n");
			ex.printStackTrace();
		}

		return codigo;
	}
	
	// GETTERS & SETTERS
	public String getLastQuery() {
		return lastQuery;
	}

	/**
	 * Replaces the connection without closing the previous one.
	 */
	public void setConnection(Connection con) {
		this.con = con;
	}
	
	public Connection getConnection() {
		return con;
	}
	
	public void setDatabaseUrl(String url) {
		this.url = url;
	}
		
	public String getDatabaseUrl() {
		return url;
	}
	
	public void setDatabaseDriver(String driver) {
		this.driver = driver;
	}
		
	public String getDatabaseDriver() {
		return driver;
	}	

	/** 
	 * Cierra la conexión con la base de datos
	 */
	public void closeConnection() {
		try {
			// con keeps referring to the closed connection afterwards, so later query calls fail
			// with SQLException and return their defaults until setConnection supplies a new one.
			if (con != null) { con.close(); }
		} catch (SQLException e) {
			System.err.println("Hubo un problema cerando la conexion en SimpleQuery:\n");
			e.printStackTrace();
		}
	}
	
}
