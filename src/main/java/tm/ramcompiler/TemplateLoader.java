package tm.ramcompiler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A utility class that loads the Templates from an external file
 */
public class TemplateLoader{
    
    /**
     * The templates.
     */
    private String templates;

    
    
    /**
     * @param fileName the file to read the templates from
     */
    public TemplateLoader(String fileName) throws UnsupportedEncodingException, IOException{
        // The whole file is read at once and decoded as UTF-8. Read failures propagate out of the
        // constructor.
        templates = new String(Files.readAllBytes(Paths.get(fileName)),"UTF-8");
    }
    
    
    /**
     * Returns the header for a TMS file using this tape count and alphabet
     * @param tapeCount tape count
     * @param alphabet symbols of the alphabet
     * @return the header for all related files
     */
    public String getHeaderFor(int tapeCount, String... alphabet){
        String header = "tapecount "+tapeCount+"\n";
        header += "alphabet {";
        for(String symbol:alphabet){
            // Each symbol must be exactly one character, or the header is not built.
            if(symbol.length()!=1){
                throw new RuntimeException("Invalid alphabet symbol: "+symbol);
            }
            header += symbol+", ";
        }
        // Drops the trailing ", ". For example (3, "0", "1") gives "tapecount 3\nalphabet {0,
        // 1}\n\n", and an empty alphabet gives "alphabet {}".
        if(alphabet.length>0){
            header = header.substring(0,header.length()-2);
        }
        header += "}\n\n";
        return header;
    }
    
    
    /**
     * @return the templates
     */
    public String getTemplates(){
        return templates;
    }
}
