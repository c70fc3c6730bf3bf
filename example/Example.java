/*
 * Demonstrates SimpleQuery on one table: it drops and recreates producto with plain JDBC, then
 * runs each insert, select, update and delete variant in turn. Every result goes through mostrar,
 * which also prints the SQL that sq reports as last run. So sq must be assigned before the first
 * call to mostrar.
 */
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

import dbConnection.SimpleQuery;

/**
 * Ejemplo de uso de SimpleQuery contra el servidor por defecto (db.example).
 * Se ejecuta con: scripts/with-postgres mvn -B -q compile exec:exec
 */
public class Example {

	/**
	 * Static so that mostrar can read getLastQuery from the same instance that main uses.
	 */
	static SimpleQuery sq;

	public static void main(String[] args) throws SQLException {
		sq = new SimpleQuery("simplequery", "simplequery", "simplequery");
		try (Statement st = sq.getConnection().createStatement()) {
			st.execute("drop table if exists producto");
			st.execute("create table producto (id int, nombre varchar(40), precio double precision)");
		}
		String[] campos = {"id", "nombre", "precio"};
		String[] tipos = {"int", "String", "double"};

		mostrar("insertOne", sq.insertOne("producto", "id", "int", 1));
		mostrar("insert", sq.insert("producto", campos, tipos, new Object[] {2, "lápiz", 1.5}));
		mostrar("selectOne", sq.selectOne("producto", "nombre", "id = 2", "", 0, 0));
		mostrar("select", Arrays.deepToString(sq.select("producto", campos, "", "id", 0, 0)));
		// The row with id 1 was inserted with only its id, so this fills in its nombre, which was
		// null until now.
		mostrar("updateOne", sq.updateOne("producto", "nombre", "String", "goma", "id = 1"));
		// Overwrites all three columns of the row with id 2, so that row becomes (3, regla, 2.0)
		// and no row with id 2 is left.
		mostrar("update", sq.update("producto", campos, tipos, new Object[] {3, "regla", 2.0}, "id = 2"));
		mostrar("select", Arrays.deepToString(sq.select("producto", campos, "", "id", 0, 0)));
		mostrar("delete por campo", sq.delete("producto", "id", "int", 1));
		// By now only the row holding id 3 and precio 2.0 remains, and it matches precio > 1.
		mostrar("delete por condición", sq.delete("producto", "precio > 1"));
		System.out.println("filas restantes: " + sq.select("producto", campos, "", "", 0, 0).length);
		sq.closeConnection();
	}

	/** Muestra el resultado de una llamada y la última consulta ejecutada */
	static void mostrar(String llamada, Object resultado) {
		System.out.println(llamada + ": " + resultado + "\n    " + sq.getLastQuery());
	}
}
